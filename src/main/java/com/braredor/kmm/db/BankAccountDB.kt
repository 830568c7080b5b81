package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class BankAccountDB(
  public val id: Int,
  public val bank_name: String?,
  public val currency: String?,
  public val last_four_digits: String?,
  public val user_id: Int?,
) {
  /**
   * These adapters convert the Int ids to and from Long column values. The text columns need none.
   */
  public class BankAccountDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val user_idAdapter: ColumnAdapter<Int, Long>,
  )
}
