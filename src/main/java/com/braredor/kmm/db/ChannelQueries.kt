package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.util.result.b_2
import app.util.result.c_2
import app.util.result.d_2
import t90.n_2

class ChannelQueries(
  driver: d_2,
  private val ChannelDBAdapter: ChannelDB.ColumnAdapters
) : TransacterImpl(driver) {
  fun selectById(id: Int): Query<ChannelDB> = selectByIdMapped(id) { id_, created_at, updated_at,
      isVisibleByBabysitter, isVisibleByParent, applicationId, babysitterId, sybebexId,
      parentId, messagesId, nbUnreadMessages, applicationIntentId ->
    ChannelDB(
        id_,
        created_at,
        updated_at,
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
   * Columns are read by position 0-11, so they must follow the table's column order; each !!
   * throws if that column holds NULL.
   */
  fun <T : Any> selectByIdMapped(id: Int, mapper: (
    id: Int,
    createdAt: n_2,
    updatedAt: n_2,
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
    // INSERT OR REPLACE overwrites a row that conflicts on a unique key instead of failing; the
    // twelve placeholders follow the table's column order.
    driver.p1(-1248925246, """
        |INSERT OR REPLACE INTO ChannelDB
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
      // Positions 0-11 must match those read in selectByIdMapped, or values land in the wrong
      // columns.
      m(0, ChannelDBAdapter.idAdapter.encode(ChannelDB.id))
      m(1, ChannelDBAdapter.createdAtAdapter.encode(ChannelDB.createdAt))
      m(2, ChannelDBAdapter.updatedAtAdapter.encode(ChannelDB.updatedAt))
      n(3, ChannelDB.isVisibleByBabysitter)
      n(4, ChannelDB.isVisibleByParent)
      m(5, ChannelDBAdapter.applicationIdAdapter.encode(ChannelDB.applicationId))
      // A null id skips the adapter and stores NULL, which the reader maps back to null.
      m(6, ChannelDB.babysitterId?.let { ChannelDBAdapter.babysitterIdAdapter.encode(it) })
      m(7, ChannelDBAdapter.sybebexIdAdapter.encode(ChannelDB.sybebexId))
      m(8, ChannelDB.parentId?.let { ChannelDBAdapter.parentIdAdapter.encode(it) })
      l(9, ChannelDB.messagesId)
      m(10, ChannelDB.nbUnreadMessages?.let { ChannelDBAdapter.nbUnreadMessagesAdapter.encode(it) })
      m(11, ChannelDB.applicationIntentId?.let {
          ChannelDBAdapter.applicationIntentIdAdapter.encode(it) })
    }
    // Queries watching ChannelDB are told to re-run after the write.
    notifyQueries(-1248925246) { emit ->
      emit("ChannelDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    val id: Int,
    mapper: (c_2) -> T
  ) : Query<T>(mapper) {
    /**
     * LIMIT 1 caps the result at one row even if several rows share the id.
     */
    override fun <R> execute(mapper: (c_2) -> b_2<R>): b_2<R> =
        driver.N0(2101819342, """
    |SELECT * FROM ChannelDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      m(0, ChannelDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "ChannelTable.sq:selectById"
  }
}
