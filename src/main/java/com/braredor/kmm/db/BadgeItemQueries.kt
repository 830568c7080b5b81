/*
 * Reads and writes BadgeItemDB rows through a SqlDriver, converting each Int column to and from
 * the stored Long with the matching adapter from BadgeItemDBAdapter. selectById builds a
 * SelectByIdQuery that runs the lookup lazily and maps cursor columns by position, while insert
 * binds the same eight columns in the same order. After each insert, listeners registered on the
 * "BadgeItemDB" table are notified, so live selectById queries can re-execute.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class BadgeItemQueries(
  driver: SqlDriver,
  private val BadgeItemDBAdapter: BadgeItemDB.BadgeItemAdapters,
) : TransacterImpl(driver) {
  /**
   * Column indexes 0 to 7 must match the SELECT * column order; the id column is forced non-null
   * with !!, and a null Long skips its adapter and stays null.
   */
  public fun <T : Any> selectById(id: String, mapper: (
    id: String,
    name: String?,
    status: String?,
    current: Int?,
    goalScore: Int?,
    score: Int?,
    total: Int?,
    position: Int?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3)?.let { BadgeItemDBAdapter.currentAdapter.decode(it) },
      cursor.getLong(4)?.let { BadgeItemDBAdapter.goalScoreAdapter.decode(it) },
      cursor.getLong(5)?.let { BadgeItemDBAdapter.scoreAdapter.decode(it) },
      cursor.getLong(6)?.let { BadgeItemDBAdapter.totalAdapter.decode(it) },
      cursor.getLong(7)?.let { BadgeItemDBAdapter.positionAdapter.decode(it) }
    )
  }

  /**
   * Overload that passes the BadgeItemDB constructor as the mapper.
   */
  public fun selectById(id: String): Query<BadgeItemDB> = selectById(id) { id_,
      name, status, current, goalScore, score, total, position ->
    BadgeItemDB(
      id_,
      name,
      status,
      current,
      goalScore,
      score,
      total,
      position
    )
  }

  public fun insert(BadgeItemDB: BadgeItemDB) {
    // With OR REPLACE, a row that conflicts on a unique key is replaced rather than rejected; the
    // number is the statement's identifier for the driver.
    driver.execute(-959682353,
        """
    |INSERT OR REPLACE INTO BadgeItemDB
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 8) {
          bindString(0, BadgeItemDB.id)
          bindString(1, BadgeItemDB.name)
          bindString(2, BadgeItemDB.status)
          bindLong(3, BadgeItemDB.current?.let { BadgeItemDBAdapter.currentAdapter.encode(it) })
          bindLong(4, BadgeItemDB.goalScore?.let { BadgeItemDBAdapter.goalScoreAdapter.encode(it) })
          bindLong(5, BadgeItemDB.score?.let { BadgeItemDBAdapter.scoreAdapter.encode(it) })
          bindLong(6, BadgeItemDB.total?.let { BadgeItemDBAdapter.totalAdapter.encode(it) })
          bindLong(7, BadgeItemDB.position?.let { BadgeItemDBAdapter.positionAdapter.encode(it) })
        }
    // Notifies listeners on the same table name that SelectByIdQuery subscribes to.
    notifyQueries(-959682353) { emit ->
      emit("BadgeItemDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("BadgeItemDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("BadgeItemDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1903905061,
        """
    |SELECT * FROM BadgeItemDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "BadgeItemTable.sq:selectById"
  }
}
