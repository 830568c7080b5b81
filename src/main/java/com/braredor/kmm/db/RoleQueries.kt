/*
 * Reads and upserts RoleDB rows, each made of an id and a required name. The id is converted
 * through the supplied adapter. After each insert, listeners registered on the "RoleDB" table are
 * notified.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class RoleQueries(driver: SqlDriver, private val roleAdapter: RoleDB.RoleDBAdapter) : TransacterImpl(driver) {
  fun selectById(id: Int): Query<RoleDB> = selectByIdMapped(id) { id_, name -> RoleDB(id_, name) }

  /**
   * Both columns are read with !!, so a NULL id or name throws instead of reaching the mapper. The
   * name is passed through without an adapter.
   */
  fun <T : Any> selectByIdMapped(id: Int, mapper: (id: Int, name: String) -> T): Query<T> = RoleSelectByIdQuery(id) {
      cursor ->
    mapper(
      roleAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!
    )
  }

  /**
   * INSERT OR REPLACE replaces any row that clashes on a unique key.
   */
  fun insert(roleDB: RoleDB) {
    driver.execute(-450936831, """
    |INSERT OR REPLACE INTO RoleDB
    |VALUES (?, ?)
  """.trimMargin(), 2) {
      bindLong(0, roleAdapter.idAdapter.encode(roleDB.id))
      bindString(1, roleDB.name)
    }
    notifyQueries(-450936831) { emit -> emit("RoleDB") }
  }

  private inner class RoleSelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("RoleDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("RoleDB", listener = listener)
    }

    /**
     * Binds the encoded id, and LIMIT 1 yields at most one row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1395159539, """
        |SELECT * FROM RoleDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1) {
      bindLong(0, roleAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "RoleTable.sq:selectById"
  }
}
