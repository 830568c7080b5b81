/*
 * Reads and writes rows of the AffinityApplicationDB table through the SqlDriver, using the
 * supplied adapter to turn distanceToStart between its stored Long and its Int? value. selectById
 * wraps a single-row lookup in a query object and maps each cursor row into a caller-chosen type.
 * insertOrReplace writes a row and then notifies listeners keyed by the table name, the same key
 * that the query's addListener registers under, so observed selectById queries run again after
 * each write.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class AffinityApplicationDBQueries(
  driver: SqlDriver,
  private val AffinityApplicationDBAdapter: AffinityApplicationDB.AffinityApplicationDBAdapter,
) : TransacterImpl(driver) {
  public fun selectById(id: String): Query<AffinityApplicationDB> = selectById(
      id = id
  ) { id_, distanceToStart ->
    AffinityApplicationDB(
      id_,
      distanceToStart
    )
  }

  /**
   * Column 0 is read with !! because every row is expected to have an id. A null column 1 stays
   * null, and any other value is decoded by distanceToStartAdapter.
   */
  public fun <T : Any> selectById(id: String, mapper: (id: String, distanceToStart: Int?) -> T):
      Query<T> = AffinityApplicationSelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)?.let { AffinityApplicationDBAdapter.distanceToStartAdapter.decode(it) }
    )
  }

  /**
   * The INSERT lists no column names, so the two bindings must follow the table's column order: id
   * first, then distanceToStart. If a row with the same key already exists, it is replaced.
   */
  public fun insertOrReplace(AffinityApplicationDB: AffinityApplicationDB): Unit {
    driver.execute(
      identifier = 2048833821,
      sql = """
      |INSERT OR REPLACE INTO AffinityApplicationDB
      |VALUES (?, ?)
      """.trimMargin(),
      parameters = 2
    ) {
      bindString(0, AffinityApplicationDB.id)
      bindLong(1, AffinityApplicationDB.distanceToStart?.let { AffinityApplicationDBAdapter.distanceToStartAdapter.encode(it) })
    }
    // This uses the same identifier as the execute call above. Emitting the table name tells every
    // listener registered on "AffinityApplicationDB" to refresh.
    notifyQueries(2048833821) { emit ->
      emit("AffinityApplicationDB")
    }
  }

  private inner class AffinityApplicationSelectByIdQuery<out
  T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("AffinityApplicationDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("AffinityApplicationDB", listener = listener)
    }

    // Because of LIMIT 1, at most one row reaches the mapper. An unknown id gives an empty result
    // rather than an error.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
        identifier = 1104611113,
        sql = """
        |SELECT * FROM AffinityApplicationDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(),
        mapper = mapper,
        parameters = 1
    ) {
      bindString(0, id)
    }

    override fun toString(): String = "AffinityApplicationTable.sq:selectById"
  }
}
