package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime

public data class ReviewDB(
  public val id: Int,
  public val desc: String?,
  public val sybebexAt: LocalDateTime?,
  public val createdAt: LocalDateTime?,
  public val sybebexId: Int?,
  public val userReviewedId: Int?,
  public val score: Double?,
  public val roleId: Int?,
  public val userId: Int?,
  public val childrenId: String?,
) {
  /**
   * Both date columns are stored as String and decoded to LocalDateTime, and the Int ids are stored as
   * Long. desc, score and childrenId pass through unadapted.
   */
  public class ReviewDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val sybebexAtAdapter: ColumnAdapter<LocalDateTime, Long>,
    public val createdAtAdapter: ColumnAdapter<LocalDateTime, Long>,
    public val sybebexIdAdapter: ColumnAdapter<Int, Long>,
    public val userReviewedIdAdapter: ColumnAdapter<Int, Long>,
    public val roleIdAdapter: ColumnAdapter<Int, Long>,
    public val userIdAdapter: ColumnAdapter<Int, Long>,
  )
}
