/*
 * Reads and writes rows of the BadgeDB table through a SqlDriver. insertBadge binds the eight
 * columns in table order, encoding each Int field to a Long through BadgeDBAdapter, and then
 * notifies listeners under the "BadgeDB" key. selectById returns a Query whose listeners register
 * under that same key, so an observed badge query is signalled after any insert. The mapper
 * overload decodes the cursor columns in the same positional order that insertBadge writes them.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl

public class BadgeQueries(
  driver: app.cash.sqldelight.db.SqlDriver,
  private val BadgeDBAdapter: BadgeDB.BadgeDBAdapter,
) : TransacterImpl(driver) {
  /**
   * Passes the BadgeDB constructor as the mapper; LIMIT 1 in the query means the result holds at
   * most one row.
   */
  public fun selectById(id: String): Query<BadgeDB> = selectById(id) {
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
   * Columns are read by position 0–7, so the order must match SELECT *; column 0 is forced
   * non-null with !!, and a SQL NULL skips the adapter and stays null.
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
  ) -> T): Query<T> = BadgeSelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2)?.let { BadgeDBAdapter.currentAdapter.decode(it) },
      cursor.getLong(3)?.let { BadgeDBAdapter.goalScoreAdapter.decode(it) },
      cursor.getLong(4)?.let { BadgeDBAdapter.scoreAdapter.decode(it) },
      cursor.getLong(5)?.let { BadgeDBAdapter.totalAdapter.decode(it) },
      cursor.getLong(6)?.let { BadgeDBAdapter.positionAdapter.decode(it) },
      cursor.getString(7)
    )
  }

  public fun insertBadge(BadgeDB: BadgeDB) {
    // VALUES has no column list, so the binds below must follow the table's column order; INSERT
    // OR REPLACE overwrites any existing row with the same id.
    driver.execute(-1411877662, """
    |INSERT OR REPLACE INTO BadgeDB
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 8) {
      bindString(0, BadgeDB.id)
      bindString(1, BadgeDB.name)
      // Each Int is encoded to a Long before binding; a null field bypasses the adapter and binds
      // NULL.
      bindLong(2, BadgeDB.current?.let { BadgeDBAdapter.currentAdapter.encode(it) })
      bindLong(3, BadgeDB.goalScore?.let { BadgeDBAdapter.goalScoreAdapter.encode(it) })
      bindLong(4, BadgeDB.score?.let { BadgeDBAdapter.scoreAdapter.encode(it) })
      bindLong(5, BadgeDB.total?.let { BadgeDBAdapter.totalAdapter.encode(it) })
      bindLong(6, BadgeDB.position?.let { BadgeDBAdapter.positionAdapter.encode(it) })
      bindString(7, BadgeDB.badgeItemIds)
    }
    // The "BadgeDB" key matches the one used in BadgeSelectByIdQuery.addListener, which is how
    // observers learn of the write.
    notifyQueries(-1411877662) { emit ->
      emit("BadgeDB")
    }
  }

  /**
   * Listeners register per table, not per id, so a write to any badge notifies every selectById
   * query.
   */
  private inner class BadgeSelectByIdQuery<out T : Any>(
    public val id: String,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("BadgeDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("BadgeDB", listener = listener)
    }

    /**
     * The id is bound to the single placeholder each time the query runs.
     */
    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> =
        driver.executeQuery(1938866926, """
    |SELECT * FROM BadgeDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "BadgeTable.sq:selectById"
  }
}
