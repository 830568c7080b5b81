package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Statements on SybebexFeedDB; columns are read and bound in the table's column order.
 */
public class SybebexFeedQueries(
  driver: SqlDriver,
  private val sybebexFeedDBAdapter: SybebexFeedDB.SybebexFeedDBAdapter,
) : TransacterImpl(driver) {
  public fun selectById(id: Int): Query<SybebexFeedDB> = SelectByIdQuery(id) { cursor ->
    SybebexFeedDB(
      cursor.getLong(0)!!.let { sybebexFeedDBAdapter.idAdapter.decode(it) },
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12)
    )
  }

  public fun insert(sybebexFeedDB: SybebexFeedDB) {
    driver.execute(1957462645, """
    |INSERT OR REPLACE INTO SybebexFeedDB
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 13) {
      bindLong(0, sybebexFeedDBAdapter.idAdapter.encode(sybebexFeedDB.id))
      bindString(1, sybebexFeedDB.parentBabysittingsId)
      bindString(2, sybebexFeedDB.toRateBabysittingsId)
      bindString(3, sybebexFeedDB.parentChannelForBabysittingsId)
      bindString(4, sybebexFeedDB.needToConfirmApplicationsId)
      bindString(5, sybebexFeedDB.activeApplicationsId)
      bindString(6, sybebexFeedDB.withdrawApplicationsId)
      bindString(7, sybebexFeedDB.inactiveApplicationsId)
      bindString(8, sybebexFeedDB.homePaBabysittingsId)
      bindString(9, sybebexFeedDB.historyFailedPaBabysittingsId)
      bindString(10, sybebexFeedDB.historySuccessPaBabysittingsId)
      bindString(11, sybebexFeedDB.historyBsBabysittingsId)
      bindString(12, sybebexFeedDB.bookedBsBabysittingsId)
    }
    notifyQueries(1957462645) { emit ->
      emit("SybebexFeedDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SybebexFeedDB", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SybebexFeedDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2045209245, """
    |SELECT * FROM SybebexFeedDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindLong(0, sybebexFeedDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "SybebexFeedDB.sq:selectById"
  }
}
