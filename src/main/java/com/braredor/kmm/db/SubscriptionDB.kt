package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import date.Birthday

data class SubscriptionDB(
  public val id: Int,
  public val status: String?,
  public val stripe_id: String?,
  public val stripe_status: String?,
  public val origin: String?,
  public val timezone: String?,
  public val ended_at: Birthday?,
  public val local_current_period_end_at: Birthday?,
  public val user_id: Int?,
  public val plan_id: Int?,
  public val payment_intent_id: Int?,
) {
  /**
   * Each non-String column is stored as a Long. The two Birthday fields are encoded to a Long and
   * decoded back through their adapters.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val ended_atAdapter: ColumnAdapter<Birthday, Long>,
    public val local_current_period_end_atAdapter: ColumnAdapter<Birthday, Long>,
    public val user_idAdapter: ColumnAdapter<Int, Long>,
    public val plan_idAdapter: ColumnAdapter<Int, Long>,
    public val payment_intent_idAdapter: ColumnAdapter<Int, Long>,
  )
}
