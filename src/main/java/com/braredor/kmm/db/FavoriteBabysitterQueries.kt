/*
 * Stores and looks up FavoriteBabysitterDB rows, each of which pairs an id with an optional
 * userId. The supplied adapter converts both Int fields to Long columns and back. selectById hands
 * the row to selectByIdMapped, whose mapper runs when the private query class executes its SELECT.
 * insert upserts a row and then notifies listeners on the "FavoriteBabysitterDB" table.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class FavoriteBabysitterQueries(driver: SqlDriver, private val favoriteBabysitterAdapter: FavoriteBabysitterDB.FavoriteBabysitterDBAdapter) : TransacterImpl(driver) {
  /**
   * Wraps the two decoded columns directly into a FavoriteBabysitterDB.
   */
  fun selectById(id: Int): Query<FavoriteBabysitterDB> = selectByIdMapped(id) { id_, userId -> FavoriteBabysitterDB(id_, userId) }

  /**
   * Column 0 is read with !!, so a NULL id throws; a NULL userId reaches the mapper as null
   * without being decoded.
   */
  fun <T : Any> selectByIdMapped(id: Int, mapper: (id: Int, userId: Int?) -> T): Query<T> =
      FavoriteBabysitterSelectByIdQuery(id) { cursor ->
    mapper(
      favoriteBabysitterAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { favoriteBabysitterAdapter.userIdAdapter.decode(it) }
    )
  }

  /**
   * INSERT OR REPLACE overwrites a clashing row instead of failing, so repeating an insert acts as
   * an update.
   */
  fun insert(favoriteBabysitterDB: FavoriteBabysitterDB) {
    driver.execute(-934993726, """
    |INSERT OR REPLACE INTO FavoriteBabysitterDB
    |VALUES (?, ?)
  """.trimMargin(), 2) {
      bindLong(0, favoriteBabysitterAdapter.idAdapter.encode(favoriteBabysitterDB.id))
      // A null userId is bound as SQL NULL and skips the adapter.
      bindLong(1, favoriteBabysitterDB.userId?.let { favoriteBabysitterAdapter.userIdAdapter.encode(it) })
    }
    // Runs after the write so that listeners see the new row when they re-query.
    notifyQueries(-934993726) { emit -> emit("FavoriteBabysitterDB") }
  }

  /**
   * Listener registration is keyed by table name, so any write that notifies this table reaches
   * the query.
   */
  private inner class FavoriteBabysitterSelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("FavoriteBabysitterDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("FavoriteBabysitterDB", listener = listener)
    }

    /**
     * Filters on the encoded id, and LIMIT 1 returns at most one row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1879216434, """
        |SELECT * FROM FavoriteBabysitterDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1) {
      bindLong(0, favoriteBabysitterAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "FavoriteBabysitterTable.sq:selectById"
  }
}
