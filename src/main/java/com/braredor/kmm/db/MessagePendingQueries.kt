/*
 * Inserts, replaces, fetches and deletes single rows of the MessagePendingDB table through a
 * SqlDriver. The supplied adapter converts createdAt, channelId and userId between their Kotlin
 * types and stored Long values. Writes run at once and then notify listeners registered under the
 * MessagePendingDB table name. selectById returns a Query that runs its SQL only when executed and
 * listens under that same name, so anyone observing it is told to re-query after each insert or
 * delete.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import kotlinx.datetime.LocalDateTime
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class MessagePendingQueries(driver: SqlDriver, private val MessagePendingDBAdapter: MessagePendingDB.MessagePendingDBAdapter) : TransacterImpl(driver) {
    fun deleteById(id: String) {
        // The same numeric identifier is passed to notifyQueries below, and the notification fires
        // even when no row matched the id.
        driver.execute(-114534750, """
        |DELETE FROM MessagePendingDB
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindString(0, id)
        }
        notifyQueries(-114534750) { emit ->
          emit("MessagePendingDB")
        }
      }

      fun selectById(id: String): Query<MessagePendingDB> = selectByIdMapped(id)
        { id_, message, createdAt, channelId, userId ->
      MessagePendingDB(
        id_,
        message,
        createdAt,
        channelId,
        userId
      )
      }

      /**
       * Each non-null assertion assumes the column was stored non-null, so a NULL in any of the
       * five columns throws NullPointerException during mapping.
       */
      fun <R : Any> selectByIdMapped(id: String, mapper: (String, String, LocalDateTime, Int,
        Int) -> R): Query<R> = MessagePendingSelectByIdQuery(id) { cursor ->
        mapper(
          cursor.getString(0)!!,
          cursor.getString(1)!!,
          MessagePendingDBAdapter.createdAtAdapter.decode(cursor.getLong(2)!!),
          MessagePendingDBAdapter.channelIdAdapter.decode(cursor.getLong(3)!!),
          MessagePendingDBAdapter.userIdAdapter.decode(cursor.getLong(4)!!)
        )
      }

      fun insert(MessagePendingDB: MessagePendingDB) {
        // INSERT OR REPLACE makes SQLite replace a row that conflicts with this one instead of
        // failing. The five positional values must follow the table's column order.
        driver.execute(1704109927, """
        |INSERT OR REPLACE INTO MessagePendingDB
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindString(0, MessagePendingDB.id)
          bindString(1, MessagePendingDB.message)
          bindLong(2, MessagePendingDBAdapter.createdAtAdapter.encode(MessagePendingDB.createdAt))
          bindLong(3, MessagePendingDBAdapter.channelIdAdapter.encode(MessagePendingDB.channelId))
          bindLong(4, MessagePendingDBAdapter.userIdAdapter.encode(MessagePendingDB.userId))
        }
        notifyQueries(1704109927) { emit ->
          emit("MessagePendingDB")
        }
      }

      private inner class MessagePendingSelectByIdQuery<out T : Any>(
        val queryId: String,
        mapper: (SqlCursor) -> T
      ) : Query<T>(mapper) {
        override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
          driver.addListener("MessagePendingDB", listener = listener)
        }

        override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
          driver.removeListener("MessagePendingDB", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(759887219, """
          |SELECT * FROM MessagePendingDB
          |WHERE id = ?
          |LIMIT 1
          """.trimMargin(), mapper, 1) {
            bindString(0, queryId)
          }

        override fun toString(): String = "MessagePendingTable.sq:selectById"
      }

}
