package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class ApplicationDB (
  val id: Int,
  val desc: String?,
  val inactive_reason: String?,
  val is_active: Boolean?,
  val is_need_ride_back: Boolean?,
  val is_need_to_confirm: Boolean?,
  val is_approved_by_parent: Boolean?,
  val is_applicant_in_smart_alert: Boolean?,
  val sybebex_id: Int?,
  val babysitter_id: Int?,
  val week_days_id: String?,
  val application_affinity_id: String?
) {
  /**
   * Only the three Int id columns get adapters, converting between Kotlin Int and the Long values
   * the database stores.
   */
  class ApplicationDBAdapter(
    val idAdapter: ColumnAdapter<Int, Long>,
    val sybebex_idAdapter: ColumnAdapter<Int, Long>,
    val babysitter_idAdapter: ColumnAdapter<Int, Long>
  )
}
