package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class AffinityUserDB (
  val id: String,
  val friends_in_common: Int?,
  val distance_to_user: Int?,
) {

  /**
   * Maps the two Int columns to the Long values stored.
   */
  class AffinityUserDBAdapter(
    public val friends_in_commonAdapter: ColumnAdapter<Int, Long>,
    public val distance_to_userAdapter: ColumnAdapter<Int, Long>,
  )
}
