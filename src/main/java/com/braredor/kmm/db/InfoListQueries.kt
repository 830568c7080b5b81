/*
 * Reads, writes and deletes InfoListDB rows keyed by a string id through a SqlDriver, and converts
 * the two count columns between Int and Long with the injected adapter. Every write notifies
 * listeners registered on the InfoListDB table, so a Query returned by selectById signals its
 * listeners again after insert or deleteById.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class InfoListQueries(
    driver: SqlDriver,
    private val InfoListDBAdapter: InfoListDB.InfoListDBAdapter
    ) : TransacterImpl(driver) {
   fun selectById(id: String): Query<InfoListDB> = selectByIdWithMapper(id, ::InfoListDB)

  /**
   * Cursor positions 0 to 5 must follow the table's declared column order because the query is
   * SELECT *. Column 0 is asserted non-null, and the others stay nullable.
   */
  fun <T : Any> selectByIdWithMapper(id: String, mapper: (String, Int?, Int?, Boolean?, String?, String?) -> T): Query<T> {
    return SelectByIdQuery(id) { cursor ->

        mapper(cursor.getString(0)!!,
            cursor.getLong(1)?.let { InfoListDBAdapter.totalCountAdapter.decode(it) },
            cursor.getLong(2)?.let { InfoListDBAdapter.activeTotalCountAdapter.decode(it) },
            cursor.getBoolean(3),
            cursor.getString(4),
            cursor.getString(5))

    }
  }

  fun insert(
        InfoListDB: InfoListDB
  ) {
    // INSERT OR REPLACE makes an insert with an existing id overwrite that row instead of failing.
    // A null count skips encode and binds SQL NULL.
    driver.execute(-247105077, """
    |INSERT OR REPLACE INTO InfoListDB
    |VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
            bindString(0, InfoListDB.id)
            bindLong(1, InfoListDB.totalCount?.let { InfoListDBAdapter.totalCountAdapter.encode(it) })
            bindLong(2, InfoListDB.activeTotalCount?.let { InfoListDBAdapter.activeTotalCountAdapter.encode(it) })
            bindBoolean(3, InfoListDB.hasMore)
            bindString(4, InfoListDB.dataIds)
            bindString(5, InfoListDB.dataOrderedIds)
    }
    notifyQueries(-247105077) { emit ->
      emit("InfoListDB")
    }
  }
  fun deleteById(id: String) {
    driver.execute(-2065749754, """
    |DELETE FROM InfoListDB
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(0, id)
    }
    notifyQueries(-2065749754) { emit ->
      emit("InfoListDB")
    }
  }

  /**
   * Runs the lookup again each time it is executed. LIMIT 1 gives at most one row, so an unknown
   * id gives an empty result.
   */
  private inner class SelectByIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("InfoListDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("InfoListDB", listener = listener)
    }


    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(-1191327785, """
    |SELECT * FROM InfoListDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
                bindString(0, id)
            }


    override fun toString(): String = "InfoListTable.sq:selectById"
  }
}
