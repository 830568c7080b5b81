/*
 * Holds one info list row keyed by a string id; adapters convert both counts between Int and Long.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class InfoListDB (
  val id: String,
  val totalCount: Int?,
  val activeTotalCount: Int?,
  val hasMore: Boolean?,
  val dataIds: String?,
  val dataOrderedIds: String?
) {
  class InfoListDBAdapter(
    val totalCountAdapter: ColumnAdapter<Int, Long>,
    val activeTotalCountAdapter: ColumnAdapter<Int, Long>
  )
}
