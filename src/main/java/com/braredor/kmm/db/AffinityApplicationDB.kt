package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class AffinityApplicationDB(
  public val id: String,
  public val distanceToStart: Int?,
) {
  /**
   * Only distanceToStart is adapted, from Int to a stored Long; id stays a String.
   */
  public class AffinityApplicationDBAdapter(
    public val distanceToStartAdapter: ColumnAdapter<Int, Long>,
  )
}
