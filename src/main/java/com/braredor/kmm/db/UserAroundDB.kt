package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class UserAroundDB (
  val distance: Int?,
  val first_name: String,
  val last_name: String,
  val default_picture_url: String?,
  val picture_id: Int?
) {
  /**
   * Distance and picture id are stored as Long and decoded to Int here.
   */
  class UserAroundDBAdapter(
    val distanceAdapter: ColumnAdapter<Int, Long>,
    val picture_idAdapter: ColumnAdapter<Int, Long>
  )
}
