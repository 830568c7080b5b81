/*
 * Holds one BankAccountDB row; the adapter maps the Int id and userId to Long columns, leaving
 * text fields unconverted.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class BankAccountDB(
  public val id: Int,
  public val bankName: String?,
  public val currency: String?,
  public val lastFourDigits: String?,
  public val userId: Int?,
) {
  public class BankAccountDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val userIdAdapter: ColumnAdapter<Int, Long>,
  )
}
