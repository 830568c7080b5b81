/*
 * Reads and writes ApplicationIntentDB rows by id through a SqlDriver. The adapter given to the
 * constructor converts the Int id columns to and from the Long values the database stores.
 * insertOrReplace writes a whole row and then notifies under the table name "ApplicationIntentDB".
 * The Query that selectById returns registers its listeners under that same name, so an observed
 * lookup re-runs after each insert. selectById only builds the Query, and the SQL runs each time
 * that Query is executed.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ApplicationIntentQueries(
  driver: SqlDriver,
  private val ApplicationIntentDBAdapter: ApplicationIntentDB.ApplicationIntentDBAdapter,
) : TransacterImpl(driver) {
  /**
   * Maps each column, in column order, straight into an ApplicationIntentDB.
   */
  public fun selectById(id: Int): Query<ApplicationIntentDB> = selectById(id) { _id, id_,
      hasDeclined, hasViewed, applicationId, babysitterId ->
    ApplicationIntentDB(
      _id,
      id_,
      hasDeclined,
      hasViewed,
      applicationId,
      babysitterId
    )
  }

  /**
   * Column 0 is read with !!, so a null id throws, while the other columns pass nulls through.
   * Column 1 is decoded with categoryIdAdapter and handed to the mapper as id_, which matches the
   * categoryId that insertOrReplace writes at that index.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    id_: Int?,
    hasDeclined: Boolean?,
    hasViewed: Boolean?,
    applicationId: Int?,
    babysitterId: Int?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!.let { ApplicationIntentDBAdapter.idAdapter.decode(it) },
      cursor.getLong(1)?.let { ApplicationIntentDBAdapter.categoryIdAdapter.decode(it) },
      cursor.getBoolean(2),
      cursor.getBoolean(3),
      cursor.getLong(4)?.let { ApplicationIntentDBAdapter.applicationIdAdapter.decode(it) },
      cursor.getLong(5)?.let { ApplicationIntentDBAdapter.babysitterIdAdapter.decode(it) }
    )
  }

  public fun insertOrReplace(applicationIntentDB: ApplicationIntentDB) {
    // The VALUES list is positional, so the bind indexes below must follow the table's column
    // order. A row that conflicts on a unique key is replaced rather than rejected.
    driver.execute(1751322457, """
    |INSERT OR REPLACE INTO ApplicationIntentDB
    |VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      bindLong(0, ApplicationIntentDBAdapter.idAdapter.encode(applicationIntentDB.id))
      bindLong(1, applicationIntentDB.categoryId?.let {
          ApplicationIntentDBAdapter.categoryIdAdapter.encode(it) })
      bindBoolean(2, applicationIntentDB.hasDeclined)
      bindBoolean(3, applicationIntentDB.hasViewed)
      bindLong(4, applicationIntentDB.applicationId?.let {
          ApplicationIntentDBAdapter.applicationIdAdapter.encode(it) })
      bindLong(5, applicationIntentDB.babysitterId?.let {
          ApplicationIntentDBAdapter.babysitterIdAdapter.encode(it) })
    }
    notifyQueries(1751322457) { emit ->
      emit("ApplicationIntentDB")
    }
  }

  /**
   * Keeps the id to look up, so every execution binds the same id again.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("ApplicationIntentDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("ApplicationIntentDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(807099749,
        """
    |SELECT * FROM ApplicationIntentDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindLong(0, ApplicationIntentDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "ApplicationIntentTable.sq:selectById"
  }
}
