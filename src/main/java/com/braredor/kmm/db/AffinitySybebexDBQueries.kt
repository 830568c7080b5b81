/*
 * Reads and writes AffinitySybebexDB rows through a SqlDriver, converting the stored Long distance
 * to Int with the supplied adapter. insert writes with INSERT OR REPLACE and then notifies the
 * table name. The select query registers its listeners under that same name, so a listening
 * selectById query re-runs after each insert.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class AffinitySybebexDBQueries(
  driver: SqlDriver,
  private val AffinitySybebexDBAdapter: AffinitySybebexDB.AffinitySybebexDBAdapter,
) : TransacterImpl(driver) {
  public fun selectById(id: String): Query<AffinitySybebexDB> = selectById(id) { id_,
      distance ->
    AffinitySybebexDB(id_, distance)
  }

  /**
   * The query is lazy, so the cursor is read only when it executes. Column 0 must be non-null, and
   * a null column 1 stays null instead of reaching the adapter.
   */
  public fun <T : Any> selectById(id: String, mapper: (
    id: String,
    distance: Int?,
  ) -> T): Query<T> = AffinitySybebexSelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)?.let { AffinitySybebexDBAdapter.distanceToStartAdapter.decode(it) }
    )
  }

  public fun insert(AffinitySybebexDB: AffinitySybebexDB) {
    // VALUES has no column list, so the two binds must follow the table's column order; a row
    // clashing on a unique key is replaced, not rejected.
    driver.execute(1_250_118_007, """
        |INSERT OR REPLACE INTO AffinitySybebexDB
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(0, AffinitySybebexDB.id)
          bindLong(1, AffinitySybebexDB.distanceToStart?.let(AffinitySybebexDBAdapter.distanceToStartAdapter::encode))
        }
    // Re-runs listening AffinitySybebexDB queries after each insert.
    notifyQueries(1_250_118_007) { emit ->
      emit("AffinitySybebexDB")
    }
  }

  private inner class AffinitySybebexSelectByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("AffinitySybebexDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("AffinitySybebexDB", listener = listener)
    }

    /**
     * LIMIT 1 lets at most one row reach the mapper.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(305_895_299,
        """
        |SELECT * FROM AffinitySybebexDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1)  {
          bindString(0, id)
        }

    override fun toString(): String = "AffinitySybebexTable.sq:selectById"
  }
}
