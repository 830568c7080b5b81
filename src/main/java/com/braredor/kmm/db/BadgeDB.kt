package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public class BadgeDB(
  public val id: String,
  public val name: String?,
  public val current: Int?,
  public val goal_score: Int?,
  public val score: Int?,
  public val total: Int?,
  public val position: Int?,
  public val badge_item_ids: String?,
) {
  /**
   * Every field takes part, and two nulls count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BadgeDB) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (current != other.current) return false
    if (goal_score != other.goal_score) return false
    if (score != other.score) return false
    if (total != other.total) return false
    if (position != other.position) return false
    if (badge_item_ids != other.badge_item_ids) return false

    return true
  }

  /**
   * The field order here fixes the hash value, and a null field adds 0 at its step.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (current?.hashCode() ?: 0)
    result = 31 * result + (goal_score?.hashCode() ?: 0)
    result = 31 * result + (score?.hashCode() ?: 0)
    result = 31 * result + (total?.hashCode() ?: 0)
    result = 31 * result + (position?.hashCode() ?: 0)
    result = 31 * result + (badge_item_ids?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "BadgeDB(id=$id, name=$name, current=$current, " +
      "goal_score=$goal_score, score=$score, total=$total, position=$position, " +
      "badge_item_ids=$badge_item_ids)"

  /**
   * Only the Int columns are listed; the String columns id, name and badge_item_ids need no
   * adapter.
   */
  public class BadgeDBAdapter(
    public val currentAdapter: ColumnAdapter<Int, Long>,
    public val goal_scoreAdapter: ColumnAdapter<Int, Long>,
    public val scoreAdapter: ColumnAdapter<Int, Long>,
    public val totalAdapter: ColumnAdapter<Int, Long>,
    public val positionAdapter: ColumnAdapter<Int, Long>,
  )
}
