package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class PlanDB(
  public val id: Int,
  public val currency: String?,
  public val interval: String?,
  public val stripe_id: String?,
  public val amount: Int?,
  public val interval_count: Int?,
  public val interval_amount: Int?,
) {
  /**
   * Each Int column, id included, is stored as a Long. These adapters convert in both directions.
   */
  public class PlanDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val amountAdapter: ColumnAdapter<Int, Long>,
    public val interval_countAdapter: ColumnAdapter<Int, Long>,
    public val interval_amountAdapter: ColumnAdapter<Int, Long>,
  )
}
