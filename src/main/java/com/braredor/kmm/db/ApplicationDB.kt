/*
 * Holds one application row as a Kotlin value, with nullable fields for every column except id.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class ApplicationDB (
  val id: Int,
  val desc: String?,
  val inactiveReason: String?,
  val isActive: Boolean?,
  val isNeedRideBack: Boolean?,
  val isNeedToConfirm: Boolean?,
  val isApprovedByParent: Boolean?,
  val isApplicantInSoldeNor: Boolean?,
  val sybebexId: Int?,
  val babysitterId: Int?,
  val weekDaysId: String?,
  val applicationAffinityId: String?
) {
  /**
   * Converts the three integer columns between Kotlin Int and the Long the driver stores.
   */
  class ApplicationDBAdapter(
    val idAdapter: ColumnAdapter<Int, Long>,
    val sybebexIdAdapter: ColumnAdapter<Int, Long>,
    val babysitterIdAdapter: ColumnAdapter<Int, Long>
  )
}
