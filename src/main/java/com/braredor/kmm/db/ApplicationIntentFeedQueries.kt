/*
 * Reads and writes rows of the ApplicationIntentFeedDB table through a SqlDriver. The id goes
 * through the adapter's applicationIntentFeedIdAdapter on every bind and when column 0 is read, so
 * callers use Int while the driver binds and reads Long. selectById returns a SelectByIdQuery that
 * binds and runs its SQL only when executed. insert writes a row and then tells listeners on the
 * table to re-run their queries.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class ApplicationIntentFeedQueries(
  driver: SqlDriver,
  private val ApplicationIntentFeedDBAdapter: ApplicationIntentFeedDB.ApplicationIntentFeedDBAdapter,
) : TransacterImpl(driver) {
  /**
   * Default mapper that builds an ApplicationIntentFeedDB from the five columns in select order.
   */
  fun selectById(id: Int): ExecutableQuery<ApplicationIntentFeedDB> = selectById(id) { applicationIntentFeedId, relationInCommonApplicationIntentsId,
      soldeNorApplicationIntentsId, otherApplicationIntentsId, homeApplicationIntentsId ->
    ApplicationIntentFeedDB(
      applicationIntentFeedId,
      relationInCommonApplicationIntentsId,
      soldeNorApplicationIntentsId,
      otherApplicationIntentsId,
      homeApplicationIntentsId
    )
  }

  fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    relationInCommonApplicationIntentsId: String?,
    soldeNorApplicationIntentsId: String?,
    otherApplicationIntentsId: String?,
    homeApplicationIntentsId: String?
  ) -> T): ExecutableQuery<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      ApplicationIntentFeedDBAdapter.applicationIntentFeedIdAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  fun insert(ApplicationIntentFeedDB: ApplicationIntentFeedDB) {
    // VALUES gives no column names, so bind positions 0 to 4 must match the table's column order.
    driver.execute(-907302053, """
        |INSERT OR REPLACE INTO ApplicationIntentFeedDB
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
      bindLong(0, ApplicationIntentFeedDBAdapter.applicationIntentFeedIdAdapter.encode(ApplicationIntentFeedDB.id))
      bindString(1, ApplicationIntentFeedDB.relationInCommonApplicationIntentsId)
      bindString(2, ApplicationIntentFeedDB.soldeNorApplicationIntentsId)
      bindString(3, ApplicationIntentFeedDB.otherApplicationIntentsId)
      bindString(4, ApplicationIntentFeedDB.homeApplicationIntentsId)
    }
    // Notification comes after the write, so re-run queries see the new row.
    notifyQueries(-907302053) { emit ->
      emit("ApplicationIntentFeedDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    /**
     * LIMIT 1 means the mapper gets at most one row, even if several rows match.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1851524761,
        """
        |SELECT * FROM ApplicationIntentFeedDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1) {
      bindLong(0, ApplicationIntentFeedDBAdapter.applicationIntentFeedIdAdapter.encode(id))
    }

    override fun toString(): String = "ApplicationIntentFeedTable.sq:selectById"
  }
}
