/*
 * Holds one AffinitySybebexDB row, with an adapter storing the nullable distance as Long.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class AffinitySybebexDB(
  public val id: String,
  public val distanceToStart: Int?,
) {
  public class AffinitySybebexDBAdapter(
    public val distanceToStartAdapter: ColumnAdapter<Int, Long>,
  )
}
