/*
 * Holds one plan row and the adapters that store its four Int columns as Long values.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class PlanDB(
  public val id: Int,
  public val currency: String?,
  public val interval: String?,
  public val stripeId: String?,
  public val amount: Int?,
  public val intervalCount: Int?,
  public val intervalAmount: Int?,
) {
  /**
   * Each adapter converts one Int property; the String properties use none.
   */
  public class PlanDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val amountAdapter: ColumnAdapter<Int, Long>,
    public val intervalCountAdapter: ColumnAdapter<Int, Long>,
    public val intervalAmountAdapter: ColumnAdapter<Int, Long>,
  )
}
