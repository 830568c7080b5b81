/*
 * Holds one affinity row; the nested adapter converts its Int fields to and from Long columns.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class AffinityUserDB (
  val id: String,
  val friendsInCommon: Int?,
  val distanceToUser: Int?,
) {

  class AffinityUserDBAdapter(
    public val friendsInCommonAdapter: ColumnAdapter<Int, Long>,
    public val distanceToUserAdapter: ColumnAdapter<Int, Long>,
  )
}
