/*
 * Reads and writes BadgeTrustDB rows, which have six columns. Four of them are Int? values stored
 * as Long and converted through the per-column adapters, and badgeIds passes through as a plain
 * String. selectById builds a one-row lookup query that is mapped into a BadgeTrustDB or a caller
 * type. insertOrReplace writes a row and then notifies listeners subscribed to "BadgeTrustDB",
 * which makes live selectById queries re-execute.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class BadgeTrustDBQueries(
  driver: SqlDriver,
  private val BadgeTrustDBAdapter: BadgeTrustDB.BadgeTrustDBAdapter,
) : TransacterImpl(driver) {
  public fun selectById(id: String): Query<BadgeTrustDB> = selectById(
      id = id
  ) { id_, current, score, total, userId, badgeIds ->
    BadgeTrustDB(
      id_,
      current,
      score,
      total,
      userId,
      badgeIds
    )
  }

  /**
   * The cursor is read by position because of SELECT *, so indexes 0 to 5 must match the table's
   * column order. Each nullable Long is decoded only when it is present, so null stays null.
   */
  public fun <T : Any> selectById(id: String, mapper: (id: String, current: Int?, score: Int?, total:
      Int?, userId: Int?, badgeIds: String?) -> T): Query<T> = BadgeTrustSelectByIdQuery(id) {
      cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)?.let { BadgeTrustDBAdapter.currentAdapter.decode(it) },
      cursor.getLong(2)?.let { BadgeTrustDBAdapter.scoreAdapter.decode(it) },
      cursor.getLong(3)?.let { BadgeTrustDBAdapter.totalAdapter.decode(it) },
      cursor.getLong(4)?.let { BadgeTrustDBAdapter.userIdAdapter.decode(it) },
      cursor.getString(5)
    )
  }

  public fun insertOrReplace(BadgeTrustDB: BadgeTrustDB): Unit {
    // The VALUES clause is positional, so bindings 0 to 5 must follow the same column order that
    // the mapper reads. Adding or reordering a column means changing both places.
    driver.execute(
      identifier = 1874234082,
      sql = """
      |INSERT OR REPLACE INTO BadgeTrustDB
      |VALUES (?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 6
    ) {
      bindString(0, BadgeTrustDB.id)
      bindLong(1, BadgeTrustDB.current?.let { BadgeTrustDBAdapter.currentAdapter.encode(it) })
      bindLong(2, BadgeTrustDB.score?.let { BadgeTrustDBAdapter.scoreAdapter.encode(it) })
      bindLong(3, BadgeTrustDB.total?.let { BadgeTrustDBAdapter.totalAdapter.encode(it) })
      bindLong(4, BadgeTrustDB.userId?.let { BadgeTrustDBAdapter.userIdAdapter.encode(it) })
      bindString(5, BadgeTrustDB.badgeIds)
    }
    // Listeners keyed by this table name are told the data changed, which covers queries
    // registered through addListener below.
    notifyQueries(1874234082) { emit ->
      emit("BadgeTrustDB")
    }
  }

  private inner class BadgeTrustSelectByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("BadgeTrustDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("BadgeTrustDB", listener = listener)
    }

    /**
     * LIMIT 1 caps the result at one row, and a missing id yields no rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
        identifier = 930011374,
        sql = """
        |SELECT * FROM BadgeTrustDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(),
        mapper = mapper,
        parameters = 1
    ) {
      bindString(0, id)
    }

    override fun toString(): String = "BadgeTrustTable.sq:selectById"
  }
}
