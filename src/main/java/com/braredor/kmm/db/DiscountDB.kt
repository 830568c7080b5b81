package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class DiscountDB(
  public val id: String,
  public val code: String?,
  public val type: String?,
  public val currency: String?,
  public val amountOff: Int?,
  public val percentOff: Double?,
  public val isUsed: Boolean?,
) {
  /**
   * Only amountOff goes through an adapter, which stores the Int as a Long.
   */
  public class AmountOffAdapter(
    public val amountOffAdapter: ColumnAdapter<Int, Long>,
  )
}
