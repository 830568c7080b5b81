package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class AffinitySybebexDB(
  public val id: String,
  public val distance_to_start: Int?,
) {
  /**
   * Only the distance needs an adapter to map Int to Long. The String id is bound and read as-is.
   */
  public class AffinitySybebexDBAdapter(
    public val distance_to_startAdapter: ColumnAdapter<Int, Long>,
  )
}
