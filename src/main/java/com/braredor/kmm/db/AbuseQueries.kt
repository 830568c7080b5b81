/*
 * Reads and writes single rows of the AbuseDB table through a SqlDriver, using the supplied
 * adapter to turn the Int id into the stored Long and back. insert replaces any row with the same
 * key and then emits the AbuseDB table name. That wakes listeners that a live selectById query
 * registered on that table, so observers re-read.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class AbuseQueries(
  driver: SqlDriver,
  private val abuseAdapter: AbuseDBId.AbuseIdAdapterHolder,
) : TransacterImpl(driver) {
  /**
   * Column 0 is read as a non-null Long, so a NULL id in a selected row would throw here.
   */
  public fun selectById(id: Int): Query<Int> = SelectByIdQuery(id) { cursor ->
    abuseAdapter.idAdapter.decode(cursor.getLong(0)!!)
  }

  public fun insert(abuseDB: AbuseDBId) {
    driver.execute(-2_146_081_313, """
        |INSERT OR REPLACE INTO AbuseDB
        |VALUES (?)
        """.trimMargin(), 1) {
          bindLong(0, abuseAdapter.idAdapter.encode(abuseDB.id))
        }
    notifyQueries(-2_146_081_313) { emit ->
      emit("AbuseDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners attach by table name, which must match the name that insert emits, or writes would
     * never reach this query.
     */
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("AbuseDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("AbuseDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_204_663_275, """
        |SELECT * FROM AbuseDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1) {
      bindLong(0, abuseAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "AbuseTable.sq:selectById"
  }
}
