package com.braredor.kmm.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.d_2
import app.cash.sqldelight.db.QueryResult
import app.util.result.SqlCursor
import app.util.result.SqlDriver
import date.Birthday

/**
 * The adapters convert the Int and Birthday fields to and from the Long values stored in SQLite.
 */
public class MessageChatDBQueries(
  driver: SqlDriver,
  private val MessageChatDBAdapter: MessageChat.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indices 0–9 rely on SELECT * returning columns in the same order insert binds them.
   * Every column except user_id is unwrapped with !!, so a NULL there throws.
   */
  public fun <T : Any> selectByFrontId(front_id: String, mapper: (
    id: Int,
    message: String,
    type: String,
    front_id: String,
    created_at: Birthday,
    updated_at: Birthday,
    distributed: Boolean,
    read: Boolean,
    channel_id: Int,
    user_id: Int?,
  ) -> T): d_2<T> = SelectByFrontIdQuery(front_id) { cursor ->
    mapper(
      MessageChatDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      MessageChatDBAdapter.created_atAdapter.decode(cursor.getLong(4)!!),
      MessageChatDBAdapter.updated_atAdapter.decode(cursor.getLong(5)!!),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      MessageChatDBAdapter.channel_idAdapter.decode(cursor.getLong(8)!!),
      cursor.getLong(9)?.let { MessageChatDBAdapter.user_idAdapter.decode(it) }
    )
  }

  public fun selectByFrontId(front_id: String): d_2<MessageChat> = selectByFrontId(front_id, ::MessageChat)

  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    message: String,
    type: String,
    front_id: String,
    created_at: Birthday,
    updated_at: Birthday,
    distributed: Boolean,
    read: Boolean,
    channel_id: Int,
    user_id: Int?,
  ) -> T): d_2<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      MessageChatDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      MessageChatDBAdapter.created_atAdapter.decode(cursor.getLong(4)!!),
      MessageChatDBAdapter.updated_atAdapter.decode(cursor.getLong(5)!!),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      MessageChatDBAdapter.channel_idAdapter.decode(cursor.getLong(8)!!),
      cursor.getLong(9)?.let { MessageChatDBAdapter.user_idAdapter.decode(it) }
    )
  }

  public fun selectById(id: Int): d_2<MessageChat> = selectById(id, ::MessageChat)

  public fun insert(MessageChatDB: MessageChat) {
    // INSERT OR REPLACE uses positional VALUES, so the bind order below must match the table's
    // column order. A row that conflicts on a unique key is replaced, not rejected.
    driver.execute(813397446, """
        |INSERT OR REPLACE INTO MessageChatDB
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindLong(0, MessageChatDBAdapter.idAdapter.encode(MessageChatDB.id))
          bindString(1, MessageChatDB.message)
          bindString(2, MessageChatDB.type)
          bindString(3, MessageChatDB.front_id)
          bindLong(4, MessageChatDBAdapter.created_atAdapter.encode(MessageChatDB.created_at))
          bindLong(5, MessageChatDBAdapter.updated_atAdapter.encode(MessageChatDB.updated_at))
          bindBoolean(6, MessageChatDB.distributed)
          bindBoolean(7, MessageChatDB.read)
          bindLong(8, MessageChatDBAdapter.channel_idAdapter.encode(MessageChatDB.channel_id))
          // A null user_id binds SQL NULL. The selectors read column 9 as nullable to match.
          bindLong(9, MessageChatDB.user_id?.let(MessageChatDBAdapter.user_idAdapter::encode))
        }
    // Runs after the write so that queries listening on MessageChatDB re-run and see the new row.
    notifyQueries(813397446, TableEmitter)
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : d_2<T>(mapper) {
    /**
     * LIMIT 1 gives at most one row. No match gives an empty result, not an error.
     */
    override fun <R> a(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-130825262, """
    |SELECT * FROM MessageChatDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindLong(0, MessageChatDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "MessageChatTable.sq:selectById"
  }

  private inner class SelectByFrontIdQuery<out T : Any>(
    public val front_id: String,
    mapper: (SqlCursor) -> T,
  ) : d_2<T>(mapper) {
    override fun <R> a(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-695671603, """
    |SELECT * FROM MessageChatDB
    |WHERE front_id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, front_id)
    }

    override fun toString(): String = "MessageChatTable.sq:selectByFrontId"
  }

  // Reports the table touched by an insert so that listening queries refresh.
  private object TableEmitter : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit) {
      emit("MessageChatDB")
    }
  }
}
