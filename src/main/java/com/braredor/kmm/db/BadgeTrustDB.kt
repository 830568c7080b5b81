package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class BadgeTrustDB(
  public val id: String,
  public val current: Int?,
  public val score: Int?,
  public val total: Int?,
  public val userId: Int?,
  public val badgeIds: String?,
) {
  /**
   * The Int columns are stored as Long through these; id and badgeIds are Strings and need none.
   */
  public class BadgeTrustDBAdapter(
    public val currentAdapter: ColumnAdapter<Int, Long>,
    public val scoreAdapter: ColumnAdapter<Int, Long>,
    public val totalAdapter: ColumnAdapter<Int, Long>,
    public val userIdAdapter: ColumnAdapter<Int, Long>,
  )
}
