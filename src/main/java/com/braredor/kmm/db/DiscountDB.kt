package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class DiscountDB(
  public val id: String,
  public val code: String?,
  public val type: String?,
  public val currency: String?,
  public val amount_off: Int?,
  public val percent_off: Double?,
  public val is_used: Boolean?,
) {
  /**
   * Only amount_off goes through an adapter, which stores the Int as a Long.
   */
  public class AmountOffAdapter(
    public val amount_offAdapter: ColumnAdapter<Int, Long>,
  )
}
