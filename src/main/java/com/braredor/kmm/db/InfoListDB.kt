package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class InfoListDB (
  val id: String,
  val total_count: Int?,
  val active_total_count: Int?,
  val has_more: Boolean?,
  val data_ids: String?,
  val data_ordered_ids: String?
) {
  /**
   * Only the two count columns get adapters, converting between Kotlin Int and the stored Long.
   */
  class InfoListDBAdapter(
    val total_countAdapter: ColumnAdapter<Int, Long>,
    val active_total_countAdapter: ColumnAdapter<Int, Long>
  )
}
