package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class BadgeTrustDB(
  public val id: String,
  public val current: Int?,
  public val score: Int?,
  public val total: Int?,
  public val user_id: Int?,
  public val badge_ids: String?,
) {
  /**
   * The Int columns are stored as Long through these; id and badge_ids are Strings and need none.
   */
  public class Adapter(
    public val currentAdapter: ColumnAdapter<Int, Long>,
    public val scoreAdapter: ColumnAdapter<Int, Long>,
    public val totalAdapter: ColumnAdapter<Int, Long>,
    public val user_idAdapter: ColumnAdapter<Int, Long>,
  )
}
