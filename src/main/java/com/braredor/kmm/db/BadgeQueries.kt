package com.braredor.kmm.db

import app.cash.sqldelight.d_2
import app.cash.sqldelight.f_2

/**
 * Queries read and bind columns by position, so indexes here must follow the BadgeDB table's
 * column order.
 */
public class BadgeQueries(
  driver: h4.d_2,
  private val BadgeDBAdapter: BadgeDB.BadgeDBAdapter,
) : f_2(driver) {
  public fun selectById(id: String): d_2<BadgeDB> = selectById(id) {
      id_, name, current, goalScore, score, total, position, badgeItemIds ->
    BadgeDB(
      id_,
      name,
      current,
      goalScore,
      score,
      total,
      position,
      badgeItemIds
    )
  }

  /**
   * SELECT * is read by index 0 to 7. A null id throws, and other null columns stay null without
   * reaching their adapters.
   */
  public fun <T : Any> selectById(id: String, mapper: (
    id: String,
    name: String?,
    current: Int?,
    goalScore: Int?,
    score: Int?,
    total: Int?,
    position: Int?,
    badgeItemIds: String?,
  ) -> T): d_2<T> = BadgeSelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2)?.let { BadgeDBAdapter.currentAdapter.a(it) },
      cursor.getLong(3)?.let { BadgeDBAdapter.goalScoreAdapter.a(it) },
      cursor.getLong(4)?.let { BadgeDBAdapter.scoreAdapter.a(it) },
      cursor.getLong(5)?.let { BadgeDBAdapter.totalAdapter.a(it) },
      cursor.getLong(6)?.let { BadgeDBAdapter.positionAdapter.a(it) },
      cursor.getString(7)
    )
  }

  public fun insertBadge(BadgeDB: BadgeDB) {
    // A row that conflicts on a unique key replaces the stored one. The count 8 matches the eight
    // placeholders bound below.
    X().p1(-1411877662, """
    |INSERT OR REPLACE INTO BadgeDB
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 8) {
      l(0, BadgeDB.id)
      l(1, BadgeDB.name)
      m(2, BadgeDB.current?.let { BadgeDBAdapter.currentAdapter.encode(it) })
      m(3, BadgeDB.goalScore?.let { BadgeDBAdapter.goalScoreAdapter.encode(it) })
      m(4, BadgeDB.score?.let { BadgeDBAdapter.scoreAdapter.encode(it) })
      m(5, BadgeDB.total?.let { BadgeDBAdapter.totalAdapter.encode(it) })
      m(6, BadgeDB.position?.let { BadgeDBAdapter.positionAdapter.encode(it) })
      l(7, BadgeDB.badgeItemIds)
    }
    Y(-1411877662) { emit ->
      emit("BadgeDB")
    }
  }

  private inner class BadgeSelectByIdQuery<out T : Any>(
    public val id: String,
    mapper: (h4.c_2) -> T,
  ) : d_2<T>(mapper) {
    override fun a(mapper: (h4.c_2) -> T): h4.b_2<T> =
        X().N0(1938866926, """
    |SELECT * FROM BadgeDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      l(0, id)
    }

    override fun toString(): String = "BadgeTable.sq:selectById"
  }
}
