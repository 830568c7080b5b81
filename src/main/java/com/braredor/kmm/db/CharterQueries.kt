/*
 * Provides reads by id and whole-row upserts for CharterDB, a three-column table of id, isSigned
 * and userId. CharterDBAdapter converts ids between Int and the stored Long. Each insertOrReplace
 * notifies listeners keyed on "CharterDB", the same key the selectById Query registers them under.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CharterQueries(
  driver: SqlDriver,
  private val CharterDBAdapter: CharterDB.CharterDBAdapter,
) : TransacterImpl(driver) {
  /**
   * Maps the three columns straight into a CharterDB.
   */
  public fun selectById(id: Int): Query<CharterDB> = selectById(id) { _id, isSigned, userId ->
    CharterDB(
      _id,
      isSigned,
      userId
    )
  }

  /**
   * Column 0 must hold a non-null id or the !! call throws. isSigned and userId may come back
   * null.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    isSigned: Boolean?,
    userId: Int?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!.let { CharterDBAdapter.idAdapter.decode(it) },
      cursor.getBoolean(1),
      cursor.getLong(2)?.let { CharterDBAdapter.userIdAdapter.decode(it) }
    )
  }

  public fun insertOrReplace(charterDB: CharterDB) {
    // The insert is positional: index 0 is id, 1 is isSigned and 2 is userId. An existing row that
    // collides on a unique key is replaced.
    driver.execute(1933751482, """
    |INSERT OR REPLACE INTO CharterDB
    |VALUES (?, ?, ?)
    """.trimMargin(), 3) {
      bindLong(0, CharterDBAdapter.idAdapter.encode(charterDB.id))
      bindBoolean(1, charterDB.isSigned)
      // A null userId binds SQL NULL and skips the adapter.
      bindLong(2, charterDB.userId?.let { CharterDBAdapter.userIdAdapter.encode(it) })
    }
    notifyQueries(1933751482) { emit ->
      emit("CharterDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("CharterDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("CharterDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(989528774,
        """
    |SELECT * FROM CharterDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      // Encodes the requested id the same way insertOrReplace encodes stored ids, so the lookup
      // compares like values.
      bindLong(0, CharterDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "CharterTable.sq:selectById"
  }
}
