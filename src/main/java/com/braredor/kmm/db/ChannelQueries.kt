/*
 * Reads and writes ChannelDB rows through a SQLDelight driver. selectById returns a Query that
 * runs a SELECT by id and decodes each cursor column, by position, through the adapters in
 * ChannelDBAdapter. insert encodes a ChannelDB into the same twelve positions, then notifies
 * listeners on the "ChannelDB" table, which SelectByIdQuery registers for, so observers of a
 * select re-run. The INSERT names no columns and the SELECT uses *, so the index order in the
 * binds and cursor reads must match the table's column order.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlinx.datetime.LocalDateTime

/**
 * ChannelDBAdapter supplies every Int and LocalDateTime conversion used by the select and the
 * insert.
 */
class ChannelQueries(
  driver: SqlDriver,
  private val ChannelDBAdapter: ChannelDB.ColumnAdapters
) : TransacterImpl(driver) {
  /**
   * Passes the twelve decoded columns straight into ChannelDB in table order. Nothing runs until
   * the returned Query is executed.
   */
  fun selectById(id: Int): Query<ChannelDB> = selectByIdMapped(id) { id_, createdAt, updatedAt,
      isVisibleByBabysitter, isVisibleByParent, applicationId, babysitterId, sybebexId,
      parentId, messagesId, nbUnreadMessages, applicationIntentId ->
    ChannelDB(
        id_,
        createdAt,
        updatedAt,
        isVisibleByBabysitter,
        isVisibleByParent,
        applicationId,
        babysitterId,
        sybebexId,
        parentId,
        messagesId,
        nbUnreadMessages,
        applicationIntentId
    )
  }

  /**
   * Non-null columns are read with !!, so a NULL in any of them throws when the row is mapped.
   * Nullable columns skip their adapter through ?.let, and the two booleans need no adapter.
   */
  fun <T : Any> selectByIdMapped(id: Int, mapper: (
    id: Int,
    createdAt: LocalDateTime,
    updatedAt: LocalDateTime,
    isVisibleByBabysitter: Boolean,
    isVisibleByParent: Boolean,
    applicationId: Int,
    babysitterId: Int?,
    sybebexId: Int,
    parentId: Int?,
    messagesId: String?,
    nbUnreadMessages: Int?,
    applicationIntentId: Int?
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      ChannelDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      ChannelDBAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
      ChannelDBAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      ChannelDBAdapter.applicationIdAdapter.decode(cursor.getLong(5)!!),
      cursor.getLong(6)?.let { ChannelDBAdapter.babysitterIdAdapter.decode(it) },
      ChannelDBAdapter.sybebexIdAdapter.decode(cursor.getLong(7)!!),
      cursor.getLong(8)?.let { ChannelDBAdapter.parentIdAdapter.decode(it) },
      cursor.getString(9),
      cursor.getLong(10)?.let { ChannelDBAdapter.nbUnreadMessagesAdapter.decode(it) },
      cursor.getLong(11)?.let { ChannelDBAdapter.applicationIntentIdAdapter.decode(it) }
    )
  }

  fun insert(ChannelDB: ChannelDB) {
    // The same identifier is passed to notifyQueries below.
    driver.execute(-1248925246, """
        |INSERT OR REPLACE INTO ChannelDB
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
      bindLong(0, ChannelDBAdapter.idAdapter.encode(ChannelDB.id))
      bindLong(1, ChannelDBAdapter.createdAtAdapter.encode(ChannelDB.createdAt))
      bindLong(2, ChannelDBAdapter.updatedAtAdapter.encode(ChannelDB.updatedAt))
      bindBoolean(3, ChannelDB.isVisibleByBabysitter)
      bindBoolean(4, ChannelDB.isVisibleByParent)
      bindLong(5, ChannelDBAdapter.applicationIdAdapter.encode(ChannelDB.applicationId))
      // A null field makes ?.let yield null, so the column is bound as NULL.
      bindLong(6, ChannelDB.babysitterId?.let { ChannelDBAdapter.babysitterIdAdapter.encode(it) })
      bindLong(7, ChannelDBAdapter.sybebexIdAdapter.encode(ChannelDB.sybebexId))
      bindLong(8, ChannelDB.parentId?.let { ChannelDBAdapter.parentIdAdapter.encode(it) })
      bindString(9, ChannelDB.messagesId)
      bindLong(10, ChannelDB.nbUnreadMessages?.let { ChannelDBAdapter.nbUnreadMessagesAdapter.encode(it) })
      bindLong(11, ChannelDB.applicationIntentId?.let {
          ChannelDBAdapter.applicationIntentIdAdapter.encode(it) })
    }
    // Runs after the write and emits the table name that SelectByIdQuery listens on.
    notifyQueries(-1248925246) { emit ->
      emit("ChannelDB")
    }
  }

  /**
   * Inner, so it shares the outer driver and adapters.
   */
  private inner class SelectByIdQuery<out T : Any>(
    val id: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listening on "ChannelDB" means any insert into the table notifies this query.
     */
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("ChannelDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("ChannelDB", listener = listener)
    }

    /**
     * LIMIT 1 yields at most one row, and none when the id is absent.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2101819342, """
    |SELECT * FROM ChannelDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      // The id is encoded with the same adapter insert uses, so it matches stored values.
      bindLong(0, ChannelDBAdapter.idAdapter.encode(id))
    }

    /**
     * Names the query by its source label.
     */
    override fun toString(): String = "ChannelTable.sq:selectById"
  }
}
