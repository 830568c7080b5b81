/*
 * Stores and looks up strings in the single-column HuntDB table: insertOrReplace writes one query
 * value and notifies HuntDB listeners, and selectHuntBy returns a query that matches the exact
 * string and maps its first column with HuntRowMapper.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class HuntQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  fun selectHuntBy(query: String): Query<String> = SelectHuntByQuery(query, HuntRowMapper)

  fun insertOrReplace(HuntDB: HuntRecord) {
    driver.execute(-771809852, """
    |INSERT OR REPLACE INTO HuntDB
    |VALUES (?)
    """.trimMargin(), 1) {
      bindString(0, HuntDB.query)
    }
        .also {
          notifyQueries(-771809852, HuntNotifier)
        }
  }

  private inner class SelectHuntByQuery<out T : Any>(
    public val query: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("HuntDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("HuntDB", listener = listener)
    }

    /**
     * Matches at most one row; because addListener registers under HuntDB, the notification sent
     * by insertOrReplace tells this query to re-run.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1716032560,
        """
    |SELECT * FROM HuntDB
    |WHERE query = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, query)
    }

    override fun toString(): String = "HuntTable.sq:selectById"
  }
}
