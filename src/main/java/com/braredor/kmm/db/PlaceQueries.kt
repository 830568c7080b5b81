/*
 * Reads and writes rows of the PlaceDB table, keyed by a text id, through a SqlDriver. Every
 * column is text, so values are bound and read directly without adapters. selectById returns a
 * Query that runs its SELECT only when executed and listens under the "PlaceDB" key. insertPlace
 * writes with INSERT OR REPLACE, so an existing id is overwritten, then notifies that key so live
 * queries re-run.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class PlaceQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  public fun selectById(id: String): Query<PlaceDB> = selectByIdWithMapper(id) { id_, mainText, secondaryText, placeId ->
    PlaceDB(
      id = id_,
      mainText = mainText,
      secondaryText = secondaryText,
      placeId = placeId
    )
  }

  /**
   * Columns are read by position in table order; id and placeId must be non-null or the `!!`
   * throws, while mainText and secondaryText may be null.
   */
  public fun <T : Any> selectByIdWithMapper(id: String, mapper: (
    id_: String,
    mainText: String?,
    secondaryText: String?,
    placeId: String
  ) -> T): Query<T> = PlaceSelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)!!
    )
  }

  public fun insertPlace(placeDB: PlaceDB) {
    // VALUES has no column list, so the four binds below must follow the table's column order.
    driver.execute(-568666882, """
        |INSERT OR REPLACE INTO PlaceDB
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      bindString(0, placeDB.id)
      bindString(1, placeDB.mainText)
      bindString(2, placeDB.secondaryText)
      bindString(3, placeDB.placeId)
    }
    notifyQueries(-568666882) { emit ->
      emit("PlaceDB")
    }
  }

  private inner class PlaceSelectByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("PlaceDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("PlaceDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1512889590, """
        |SELECT * FROM PlaceDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    /**
     * This label is used only for display and does not affect execution.
     */
    override fun toString(): String = "PlaceTable.sq:selectById"
  }
}
