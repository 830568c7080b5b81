package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class AffinityApplicationDB(
  public val id: String,
  public val distance_to_start: Int?,
) {
  /**
   * Only distance_to_start is adapted, from Int to a stored Long; id stays a String.
   */
  public class Adapter(
    public val distance_to_startAdapter: ColumnAdapter<Int, Long>,
  )
}
