package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import datetime.Birthday

public data class ReviewDB(
  public val id: Int,
  public val desc: String?,
  public val sybebex_at: Birthday?,
  public val created_at: Birthday?,
  public val sybebex_id: Int?,
  public val user_reviewed_id: Int?,
  public val score: Double?,
  public val role_id: Int?,
  public val user_id: Int?,
  public val children_id: String?,
) {
  /**
   * Both date columns are stored as String and decoded to Birthday, and the Int ids are stored as
   * Long. desc, score and children_id pass through unadapted.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val sybebex_atAdapter: ColumnAdapter<Birthday, String>,
    public val created_atAdapter: ColumnAdapter<Birthday, String>,
    public val sybebex_idAdapter: ColumnAdapter<Int, Long>,
    public val user_reviewed_idAdapter: ColumnAdapter<Int, Long>,
    public val role_idAdapter: ColumnAdapter<Int, Long>,
    public val user_idAdapter: ColumnAdapter<Int, Long>,
  )
}
