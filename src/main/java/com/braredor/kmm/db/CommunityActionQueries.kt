/*
 * Reads and writes rows of the CommunityActionDB table through a SQLDelight driver, turning the
 * integer id into the stored Long and back with the injected adapter. selectById returns a Query
 * that runs only when executed and maps each cursor row into a type the caller chooses.
 * insertOrReplace writes a whole row and then notifies the table, so selectById queries listening
 * on it are told to refresh.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl

public class CommunityActionQueries(
  driver: app.cash.sqldelight.db.SqlDriver,
  private val communityActionDBAdapter: CommunityActionDb.CommunityActionAdapters,
) : TransacterImpl(driver) {
  /**
   * Default mapping: the four column values go straight into the CommunityActionDb constructor in
   * column order.
   */
  public fun selectById(id: Int): Query<CommunityActionDb> = selectById(id) { id_, favorite,
      elderel, pelsavex ->
    CommunityActionDb(
      id_,
      favorite,
      elderel,
      pelsavex
    )
  }

  /**
   * Columns are read by position, so the mapper's order must match the column order that SELECT *
   * returns; column 0 is forced non-null with !! before decoding.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    favorite: String?,
    elderel: String?,
    pelsavex: String?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      communityActionDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun insertOrReplace(communityActionDb: CommunityActionDb) {
    // Fields are bound by position in table column order; a row that clashes on a unique key is
    // replaced, not rejected.
    driver.execute(50749126, """
    |INSERT OR REPLACE INTO CommunityActionDB
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      bindLong(0,
          communityActionDBAdapter.idAdapter.encode(communityActionDb.id))
      bindString(1, communityActionDb.favorite)
      bindString(2, communityActionDb.elderel)
      bindString(3, communityActionDb.pelsavex)
    }
    // This wakes listeners that SelectByIdQuery.addListener registered on this table name.
    notifyQueries(50749126) { emit ->
      emit("CommunityActionDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("CommunityActionDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("CommunityActionDB", listener = listener)
    }

    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> {
      return driver.executeQuery(-893473582, """
      |SELECT * FROM CommunityActionDB
      |WHERE id = ?
      |LIMIT 1
      """.trimMargin(), mapper, 1) {
        bindLong(0,
            communityActionDBAdapter.idAdapter.encode(id))
      }
    }

    public override fun toString(): String = "CommunityActionTable.sq:selectById"
  }
}
