/*
 * Holds one user row; adapters convert distance and pictureId between Int and stored Long.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class UserAroundDB (
  val distance: Int?,
  val firstName: String,
  val lastName: String,
  val defaultPictureUrl: String?,
  val pictureId: Int?
) {
  class UserAroundDBAdapter(
    val distanceAdapter: ColumnAdapter<Int, Long>,
    val pictureIdAdapter: ColumnAdapter<Int, Long>
  )
}
