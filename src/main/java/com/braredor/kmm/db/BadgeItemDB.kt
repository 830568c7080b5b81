/*
 * Holds one badge row keyed by a text id, with an optional name and status and five optional Int
 * counters, and compares instances by value. equals and hashCode use the same eight fields.
 * BadgeItemAdapters carries one Int-to-Long converter for each Int counter; the id and the text
 * fields need none.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

class BadgeItemDB(
  val id: String,
  val name: String?,
  val status: String?,
  val current: Int?,
  val goalScore: Int?,
  val score: Int?,
  val total: Int?,
  val position: Int?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BadgeItemDB) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (status != other.status) return false
    if (current != other.current) return false
    if (goalScore != other.goalScore) return false
    if (score != other.score) return false
    if (total != other.total) return false
    if (position != other.position) return false

    return true
  }

  /**
   * Begins with the id's hash and folds in each field as 31 times the running value plus that
   * field's hash, a null field adding 0.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + status.hashCode()
    result = 31 * result + current.hashCode()
    result = 31 * result + goalScore.hashCode()
    result = 31 * result + score.hashCode()
    result = 31 * result + total.hashCode()
    result = 31 * result + position.hashCode()
    return result
  }

  override fun toString(): String =
      "BadgeItemDB(id=$id, name=$name, status=$status, current=$current, " +
          "goalScore=$goalScore, score=$score, total=$total, position=$position)"

  /**
   * Each adapter maps one nullable Int field to the Long form of its column.
   */
  class BadgeItemAdapters(
    val currentAdapter: ColumnAdapter<Int, Long>,
    val goalScoreAdapter: ColumnAdapter<Int, Long>,
    val scoreAdapter: ColumnAdapter<Int, Long>,
    val totalAdapter: ColumnAdapter<Int, Long>,
    val positionAdapter: ColumnAdapter<Int, Long>
  )
}
