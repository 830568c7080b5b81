package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime

data class SubscriptionDB(
  public val id: Int,
  public val status: String?,
  public val stripeId: String?,
  public val stripeStatus: String?,
  public val origin: String?,
  public val timezone: String?,
  public val endedAt: LocalDateTime?,
  public val localCurrentPeriodEndAt: LocalDateTime?,
  public val userId: Int?,
  public val planId: Int?,
  public val paymentIntentId: Int?,
) {
  /**
   * Each non-String column is stored as a Long. The two LocalDateTime fields are encoded to a Long and
   * decoded back through their adapters.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val endedAtAdapter: ColumnAdapter<LocalDateTime, Long>,
    public val localCurrentPeriodEndAtAdapter: ColumnAdapter<LocalDateTime, Long>,
    public val userIdAdapter: ColumnAdapter<Int, Long>,
    public val planIdAdapter: ColumnAdapter<Int, Long>,
    public val paymentIntentIdAdapter: ColumnAdapter<Int, Long>,
  )
}
