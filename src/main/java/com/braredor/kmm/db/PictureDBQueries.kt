/*
 * Reads, writes and deletes rows of the PictureDB table through a SqlDriver, using the adapter to
 * turn the Int id into the Long that is bound or read. Reads are Query objects that listen on
 * PictureDB, and both writes call notifyQueries for that table, so a live selectById reruns after
 * an insert or delete made through this class.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class PictureDBQueries(
  driver: SqlDriver,
  private val PictureDBAdapter: Picture.PictureAdapter,
) : TransacterImpl(driver) {
  public fun <T : Any> selectByIdMapped(id: Int, mapper: (id: Int, url: String?) -> T):
      Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(PictureDBAdapter.idAdapter.decode(cursor.getLong(0)!!), cursor.getString(1))
  }

  public fun selectById(id: Int): Query<Picture> = selectByIdMapped(id) { id_, url ->
    Picture(id_, url)
  }

  public fun deleteById(id: Int) {
    driver.execute(-1769043678, "DELETE FROM PictureDB\nWHERE id = ?", 1) {
      bindLong(0, PictureDBAdapter.idAdapter.encode(id))
    }
    // Tells listeners of the PictureDB table that it changed
    notifyQueries(-1769043678) { emit ->
      emit("PictureDB")
    }
  }

  public fun insert(PictureDB: Picture) {
    // VALUES (?, ?) depends on the table's column order being id then url, and OR REPLACE
    // overwrites an existing row that clashes on a key instead of failing.
    driver.execute(49600999, "INSERT OR REPLACE INTO PictureDB\nVALUES (?, ?)", 2) {
      bindLong(0, PictureDBAdapter.idAdapter.encode(PictureDB.id))
      bindString(1, PictureDB.url)
    }
    notifyQueries(49600999) { emit ->
      emit("PictureDB")
    }
  }

  private inner class SelectByIdQuery<T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("PictureDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("PictureDB", listener = listener)
    }

    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> =
        driver.executeQuery(-894621709, """
    |SELECT * FROM PictureDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindLong(0, PictureDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "PictureTable.sq:selectById"
  }
}
