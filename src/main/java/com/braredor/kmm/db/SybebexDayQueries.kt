/*
 * Reads, writes and deletes rows of the SybebexDayDB table through an SqlDriver, storing day as
 * the Long produced by the dayAdapter and id and babysittingsId as plain strings. Each of the two
 * select families pairs a generic method that takes a row mapper with an overload that builds
 * SybebexDayDB. Each one wraps an inner Query subclass that binds its argument in execute and
 * registers listeners under the table name. deleteById and insertOrReplace change the table and
 * then notify that name, so any live query from either select re-runs.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlinx.datetime.LocalDateTime

public class SybebexDayQueries(
  driver: SqlDriver,
  private val SybebexDayDBAdapter: SybebexDayDB.SybebexDayDBAdapter,
) : TransacterImpl(driver) {
  public fun <T : Any> selectByDayGreaterThan(day: LocalDateTime, mapper: (
    id: String,
    day: LocalDateTime,
    babysittingsId: String?,
  ) -> T): Query<T> = SelectByDayGreaterThanQuery(day) { cursor ->
    mapper(
      cursor.getString(0)!!,
      SybebexDayDBAdapter.dayAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)
    )
  }

  public fun selectByDayGreaterThan(day: LocalDateTime): Query<SybebexDayDB> =
      selectByDayGreaterThan(day) { id, day_, babysittingsId -> SybebexDayDB(id, day_,
      babysittingsId) }

  /**
   * Keeping day as a property means every re-execution after a notification binds the same
   * threshold. With no LIMIT, every row whose stored day exceeds it is returned.
   */
  private inner class SelectByDayGreaterThanQuery<out T : Any>(
    public val day: LocalDateTime,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("SybebexDayDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("SybebexDayDB", listener = listener)
    }

    /**
     * The day is bound in its encoded Long form, so "day > ?" compares the encoded values, not LocalDateTime
     * values.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_218_528_289,
        """
        |SELECT * FROM SybebexDayDB
        |WHERE day > ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, SybebexDayDBAdapter.dayAdapter.encode(day))
    }

    public override fun toString(): String = "SybebexDayTable.sq:selectByDayGreaterThan"
  }

  public fun <T : Any> selectById(id: String, mapper: (
    id: String,
    day: LocalDateTime,
    babysittingsId: String?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      SybebexDayDBAdapter.dayAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)
    )
  }

  public fun selectById(id: String): Query<SybebexDayDB> =
      selectById(id) { id_, day, babysittingsId -> SybebexDayDB(id_, day, babysittingsId) }

  /**
   * Unlike the day query, this one is limited to a single row, and the id is bound directly as
   * text without going through an adapter.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("SybebexDayDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("SybebexDayDB", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-804_648_771,
        """
        |SELECT * FROM SybebexDayDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    public override fun toString(): String = "SybebexDayTable.sq:selectById"
  }

  public fun deleteById(id: String) {
    driver.execute(-1_679_070_740,
        """
    |DELETE FROM SybebexDayDB
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(0, id)
    }
    // Listeners on SybebexDayDB are told to re-run even when no row matched the id.
    notifyQueries(-1_679_070_740) { emit ->
      emit("SybebexDayDB")
    }
  }

  public fun insertOrReplace(SybebexDayDB: SybebexDayDB) {
    driver.execute(139_573_937,
            """
    |INSERT OR REPLACE INTO SybebexDayDB
    |VALUES (?, ?, ?)
    """.trimMargin(), 3) {
      // Because VALUES names no columns, the three bindings follow the table's column order. A row
      // that conflicts on a unique key is replaced, and a null babysittingsId is bound as NULL.
      bindString(0, SybebexDayDB.id)
      bindLong(1, SybebexDayDBAdapter.dayAdapter.encode(SybebexDayDB.day))
      bindString(2, SybebexDayDB.babysittingsId)
    }
    notifyQueries(139_573_937) { emit ->
      emit("SybebexDayDB")
    }
  }
}
