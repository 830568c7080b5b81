/*
 * Gives typed reads and writes on the MessageChatDB table through SQLDelight over a SqlDriver,
 * sharing the adapter passed to the constructor. Each read builds a private Query subclass that
 * binds one key, runs a LIMIT 1 select and hands the cursor row to a mapper that decodes the
 * stored values. The insert writes a whole row, then calls notifyQueries with TableEmitter. Both
 * query classes register their listeners under the same "MessageChatDB" table name, so any live
 * query re-runs after an insert.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlinx.datetime.LocalDateTime

/**
 * The adapters convert the Int and LocalDateTime fields to and from the Long values stored in SQLite.
 */
public class MessageChatDBQueries(
  driver: SqlDriver,
  private val MessageChatDBAdapter: MessageChatDB.MessageChatDBAdapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indices 0–9 rely on SELECT * returning columns in the same order insert binds them.
   * Every column except userId is unwrapped with !!, so a NULL there throws.
   */
  public fun <T : Any> selectByFrontId(frontId: String, mapper: (
    id: Int,
    message: String,
    type: String,
    frontId: String,
    createdAt: LocalDateTime,
    updatedAt: LocalDateTime,
    distributed: Boolean,
    read: Boolean,
    channelId: Int,
    userId: Int?,
  ) -> T): Query<T> = SelectByFrontIdQuery(frontId) { cursor ->
    mapper(
      MessageChatDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      MessageChatDBAdapter.createdAtAdapter.decode(cursor.getLong(4)!!),
      MessageChatDBAdapter.updatedAtAdapter.decode(cursor.getLong(5)!!),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      MessageChatDBAdapter.channelIdAdapter.decode(cursor.getLong(8)!!),
      cursor.getLong(9)?.let { MessageChatDBAdapter.userIdAdapter.decode(it) }
    )
  }

  /**
   * Passing the MessageChatDB constructor as the mapper only works because its parameter order
   * matches the mapper's order, id through userId.
   */
  public fun selectByFrontId(frontId: String): Query<MessageChatDB> = selectByFrontId(frontId, ::MessageChatDB)

  /**
   * Decodes rows the same way as selectByFrontId. The id is encoded through idAdapter before it is
   * bound, so it compares against the same Long form that insert stores.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    message: String,
    type: String,
    frontId: String,
    createdAt: LocalDateTime,
    updatedAt: LocalDateTime,
    distributed: Boolean,
    read: Boolean,
    channelId: Int,
    userId: Int?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      MessageChatDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      MessageChatDBAdapter.createdAtAdapter.decode(cursor.getLong(4)!!),
      MessageChatDBAdapter.updatedAtAdapter.decode(cursor.getLong(5)!!),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      MessageChatDBAdapter.channelIdAdapter.decode(cursor.getLong(8)!!),
      cursor.getLong(9)?.let { MessageChatDBAdapter.userIdAdapter.decode(it) }
    )
  }

  public fun selectById(id: Int): Query<MessageChatDB> = selectById(id, ::MessageChatDB)

  /**
   * With INSERT OR REPLACE, a row that conflicts with a unique or primary-key constraint replaces
   * the existing row instead of failing.
   */
  public fun insert(MessageChatDB: MessageChatDB) {
    // The first argument is the statement identifier and is reused in notifyQueries below. The 10
    // is the number of bound parameters and must match the placeholders.
    driver.execute(813397446, """
        |INSERT OR REPLACE INTO MessageChatDB
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          // VALUES names no columns, so bind indices 0 to 9 must follow the table's declared
          // column order.
          bindLong(0, MessageChatDBAdapter.idAdapter.encode(MessageChatDB.id))
          bindString(1, MessageChatDB.message)
          bindString(2, MessageChatDB.type)
          bindString(3, MessageChatDB.frontId)
          bindLong(4, MessageChatDBAdapter.createdAtAdapter.encode(MessageChatDB.createdAt))
          bindLong(5, MessageChatDBAdapter.updatedAtAdapter.encode(MessageChatDB.updatedAt))
          bindBoolean(6, MessageChatDB.isDistributed)
          bindBoolean(7, MessageChatDB.isRead)
          bindLong(8, MessageChatDBAdapter.channelIdAdapter.encode(MessageChatDB.channelId))
          // A null userId binds SQL NULL. The selectors read column 9 as nullable to match.
          bindLong(9, MessageChatDB.userId?.let(MessageChatDBAdapter.userIdAdapter::encode))
        }
    // Runs after the write so that refreshed listeners read the new row. Without it, queries being
    // observed would keep showing stale results.
    notifyQueries(813397446, TableEmitter)
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The table name here must equal the name TableEmitter emits, or inserts would never reach
     * this listener.
     */
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("MessageChatDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("MessageChatDB", listener = listener)
    }

    /**
     * LIMIT 1 returns at most one row, and a missing id gives an empty result rather than an
     * error.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-130825262, """
    |SELECT * FROM MessageChatDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindLong(0, MessageChatDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "MessageChatTable.sq:selectById"
  }

  private inner class SelectByFrontIdQuery<out T : Any>(
    public val frontId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("MessageChatDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("MessageChatDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-695671603, """
    |SELECT * FROM MessageChatDB
    |WHERE front_id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      // The frontId is bound as a plain string with no adapter, so it matches the unencoded value
      // bound at index 3 in insert.
      bindString(0, frontId)
    }

    override fun toString(): String = "MessageChatTable.sq:selectByFrontId"
  }

  // Reports the table touched by an insert so that listening queries refresh.
  private object TableEmitter : Function1<(String) -> Unit, Unit> {
    /**
     * Emits only this table's name, so listeners registered for any other table are left alone.
     */
    override fun invoke(emit: (String) -> Unit) {
      emit("MessageChatDB")
    }
  }
}
