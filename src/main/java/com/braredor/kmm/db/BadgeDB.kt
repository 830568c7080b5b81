/*
 * Holds one badge row: a required String id plus an optional name, counters, position and item
 * ids. Equality compares all eight fields and hashCode folds them in the same order, so equal rows
 * hash alike; the nested holder supplies Int-to-Long adapters for the five Int columns.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public class BadgeDB(
  public val id: String,
  public val name: String?,
  public val current: Int?,
  public val goalScore: Int?,
  public val score: Int?,
  public val total: Int?,
  public val position: Int?,
  public val badgeItemIds: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BadgeDB) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (current != other.current) return false
    if (goalScore != other.goalScore) return false
    if (score != other.score) return false
    if (total != other.total) return false
    if (position != other.position) return false
    // badgeItemIds is compared as a single string, not as separate items.
    if (badgeItemIds != other.badgeItemIds) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // Each step multiplies by 31 and adds the next field's hash, with 0 for null; with name and
    // all later fields null the result is id.hashCode() times 31 to the seventh power, wrapping on
    // Int overflow.
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (current?.hashCode() ?: 0)
    result = 31 * result + (goalScore?.hashCode() ?: 0)
    result = 31 * result + (score?.hashCode() ?: 0)
    result = 31 * result + (total?.hashCode() ?: 0)
    result = 31 * result + (position?.hashCode() ?: 0)
    result = 31 * result + (badgeItemIds?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "BadgeDB(id=$id, name=$name, current=$current, " +
      "goalScore=$goalScore, score=$score, total=$total, position=$position, " +
      "badgeItemIds=$badgeItemIds)"

  /**
   * Only the Int columns are listed; the String columns id, name and badgeItemIds need no
   * adapter.
   */
  public class BadgeDBAdapter(
    public val currentAdapter: ColumnAdapter<Int, Long>,
    public val goalScoreAdapter: ColumnAdapter<Int, Long>,
    public val scoreAdapter: ColumnAdapter<Int, Long>,
    public val totalAdapter: ColumnAdapter<Int, Long>,
    public val positionAdapter: ColumnAdapter<Int, Long>,
  )
}
