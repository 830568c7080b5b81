/*
 * Reads and writes single rows of the WeekDayDB table. The adapter converts the Int id and the
 * nullable Int localNumber to and from stored Longs, while the start and end times stay nullable
 * strings. insert replaces a conflicting row and notifies listeners under the WeekDayDB name. The
 * Query from selectById listens under that name and runs its SELECT only when executed.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class WeekDayQueries(driver: SqlDriver, private val WeekDayDBAdapter: WeekDayDB.WeekDayDBAdapter) : TransacterImpl(driver) {
    fun selectById(id: Int): Query<WeekDayDB> = selectByIdMapped(id)
        { id_, localStartTime, localEndTime, localNumber, isActive ->
      WeekDayDB(
        id_,
        localStartTime,
        localEndTime,
        localNumber,
        isActive
      )
      }

      fun <R : Any> selectByIdMapped(id: Int, mapper: (Int, String?, String?, Int?,
        Boolean?) -> R): Query<R> = WeekDaySelectByIdQuery(id) { cursor ->
        mapper(
          WeekDayDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
          cursor.getString(1),
          cursor.getString(2),
          cursor.getLong(3)?.let { WeekDayDBAdapter.localNumberAdapter.decode(it) },
          cursor.getBoolean(4)
        )
      }

      fun insert(WeekDayDB: WeekDayDB) {
        driver.execute(-565354595, """
        |INSERT OR REPLACE INTO WeekDayDB
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindLong(0, WeekDayDBAdapter.idAdapter.encode(WeekDayDB.id))
          bindString(1, WeekDayDB.localStartTime)
          bindString(2, WeekDayDB.localEndTime)
          // This mirrors the read path: a null localNumber is bound as SQL NULL without calling
          // encode.
          bindLong(3, WeekDayDB.localNumber?.let { WeekDayDBAdapter.localNumberAdapter.encode(it) })
          bindBoolean(4, WeekDayDB.isActive)
        }
        notifyQueries(-565354595) { emit ->
          emit("WeekDayDB")
        }
      }

      private inner class WeekDaySelectByIdQuery<out T : Any>(
        val weekDayId: Int,
        mapper: (SqlCursor) -> T
      ) : Query<T>(mapper) {
        override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
          driver.addListener("WeekDayDB", listener = listener)
        }

        override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
          driver.removeListener("WeekDayDB", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(-1509577303, """
          |SELECT * FROM WeekDayDB
          |WHERE id = ?
          |LIMIT 1
          """.trimMargin(), mapper, 1) {
            bindLong(0, WeekDayDBAdapter.idAdapter.encode(weekDayId))
          }

        override fun toString(): String = "WeekDayTable.sq:selectById"
      }

}
