/*
 * Reads and writes rows of the AccessDB table through a SqlDriver, converting the Int id to and
 * from its Long column with the given adapter. selectById returns a Query that runs its single-row
 * SELECT only when executed, and it registers listeners under the "AccessDB" key. insertAccessDB
 * writes with INSERT OR REPLACE, so an existing id is overwritten, then notifies that same key so
 * live queries re-run.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class AccessDBQueries(
  driver: SqlDriver,
  private val accessDBAdapter: AccessDB.AccessDBAdapter
) : TransacterImpl(driver) {
  public fun selectById(id: Int): Query<AccessDB> = selectByIdWithMapper(id) { id_, level ->
    AccessDB(
      id = id_,
      level = level
    )
  }

  /**
   * Columns are read by position, id at 0 and level at 1; the id must not be null or the `!!`
   * throws, while level may be null.
   */
  public fun <T : Any> selectByIdWithMapper(id: Int, mapper: (id_: Int, level: String?) -> T):
      Query<T> = AccessSelectByIdQuery(id) { cursor ->
    mapper(
      accessDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)
    )
  }

  public fun insertAccessDB(accessDB: AccessDB) {
    // The same identifier is passed to notifyQueries below, and 2 is the number of bound
    // parameters, which must match the two placeholders.
    driver.execute(501087763, """
        |INSERT OR REPLACE INTO AccessDB
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindLong(0, accessDBAdapter.idAdapter.encode(accessDB.id))
      bindString(1, accessDB.level)
    }
    notifyQueries(501087763) { emit ->
      emit("AccessDB")
    }
  }

  private inner class AccessSelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("AccessDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("AccessDB", listener = listener)
    }

    /**
     * LIMIT 1 means the mapper sees at most one row; an unknown id yields no row rather than an
     * error.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-443134945,
        """
        |SELECT * FROM AccessDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1) {
      bindLong(0, accessDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "AccessTable.sq:selectById"
  }
}
