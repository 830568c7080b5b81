/*
 * Reads and writes the CompanyDB table through an SqlDriver, with the supplied adapters converting
 * id and pictureId between Int and the Long the driver stores. selectById returns a Query that
 * binds the encoded id on each execution and registers its listeners under the table name
 * "CompanyDB". insertOrReplace writes a row and then notifies that same name, so live selectById
 * queries re-run after each write.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CompanyQueries(
  driver: SqlDriver,
  private val CompanyDBAdapter: CompanyDB.CompanyDBAdapter,
) : TransacterImpl(driver) {
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    name: String?,
    logoUrl: String?,
    pictureId: Int?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      CompanyDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3)?.let { CompanyDBAdapter.pictureIdAdapter.decode(it) }
    )
  }

  public fun selectById(id: Int): Query<CompanyDB> = selectById(id) { id_, name, logoUrl, pictureId
      -> CompanyDB(id_, name, logoUrl, pictureId) }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("CompanyDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("CompanyDB", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-555_924_972,
        """
        |SELECT * FROM CompanyDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1) {
      bindLong(0, CompanyDBAdapter.idAdapter.encode(id))
    }

    public override fun toString(): String = "CompanyTable.sq:selectById"
  }

  public fun insertOrReplace(CompanyDB: CompanyDB) {
    driver.execute(388_297_736,
            """
    |INSERT OR REPLACE INTO CompanyDB
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      // Because VALUES names no columns, the four bindings fill the columns by position in table
      // order; a row that conflicts with an existing one on a unique key replaces it.
      bindLong(0, CompanyDBAdapter.idAdapter.encode(CompanyDB.id))
      bindString(1, CompanyDB.name)
      bindString(2, CompanyDB.logoUrl)
      bindLong(3, CompanyDB.pictureId?.let { CompanyDBAdapter.pictureIdAdapter.encode(it) })
    }
    notifyQueries(388_297_736) { emit ->
      emit("CompanyDB")
    }
  }
}
