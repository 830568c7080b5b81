/*
 * Reads and writes rows of the SubscriptionDB table through a SqlDriver, converting the id,
 * timestamp and foreign-key columns with the SubscriptionDB.Adapter it is given. selectById
 * returns a lazy query whose listeners are registered under the table key SubscriptionDB. insert
 * writes a row and then notifies that same key, so observed lookups run again. Through
 * TransacterImpl, both share the driver and take part in its transactions.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlinx.datetime.LocalDateTime

class SubscriptionDBQueries(
  driver: SqlDriver,
  private val SubscriptionDBAdapter: SubscriptionDB.Adapter,
) : TransacterImpl(driver) {
  /**
   * Maps each row straight into a SubscriptionDB through its constructor, so the mapper's eleven
   * parameters must stay in the constructor's order.
   */
  public fun selectById(id: Int): Query<SubscriptionDB> = selectById(id = id, mapper = ::SubscriptionDB)

  /**
   * Columns are read by position 0 to 10 from SELECT *. Only column 0 uses !!, so a null id
   * throws. Any other null Long skips its adapter; for example, a row with no endedAt yields
   * endedAt = null.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    status: String?,
    stripeId: String?,
    stripeStatus: String?,
    origin: String?,
    timezone: String?,
    endedAt: LocalDateTime?,
    localCurrentPeriodEndAt: LocalDateTime?,
    userId: Int?,
    planId: Int?,
    paymentIntentId: Int?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      SubscriptionDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)?.let { SubscriptionDBAdapter.endedAtAdapter.decode(it) },
      cursor.getLong(7)?.let { SubscriptionDBAdapter.localCurrentPeriodEndAtAdapter.decode(it) },
      cursor.getLong(8)?.let { SubscriptionDBAdapter.userIdAdapter.decode(it) },
      cursor.getLong(9)?.let { SubscriptionDBAdapter.planIdAdapter.decode(it) },
      cursor.getLong(10)?.let { SubscriptionDBAdapter.paymentIntentIdAdapter.decode(it) }
    )
  }

  public fun insert(SubscriptionDB: SubscriptionDB) {
    // VALUES is positional, so the eleven binds must follow the table's column order. INSERT OR
    // REPLACE replaces a row that conflicts on a key instead of failing. The same identifier
    // -134990086 is passed to notifyQueries.
    driver.execute(-134990086, """
        |INSERT OR REPLACE INTO SubscriptionDB
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 11) {
          bindLong(0, SubscriptionDBAdapter.idAdapter.encode(SubscriptionDB.id))
          bindString(1, SubscriptionDB.status)
          bindString(2, SubscriptionDB.stripeId)
          bindString(3, SubscriptionDB.stripeStatus)
          bindString(4, SubscriptionDB.origin)
          bindString(5, SubscriptionDB.timezone)
          // A null field binds SQL NULL directly and never reaches its adapter.
          bindLong(6, SubscriptionDB.endedAt?.let { SubscriptionDBAdapter.endedAtAdapter.encode(it) })
          bindLong(7, SubscriptionDB.localCurrentPeriodEndAt?.let { SubscriptionDBAdapter.localCurrentPeriodEndAtAdapter.encode(it) })
          bindLong(8, SubscriptionDB.userId?.let { SubscriptionDBAdapter.userIdAdapter.encode(it) })
          bindLong(9, SubscriptionDB.planId?.let { SubscriptionDBAdapter.planIdAdapter.encode(it) })
          bindLong(10, SubscriptionDB.paymentIntentId?.let { SubscriptionDBAdapter.paymentIntentIdAdapter.encode(it) })
        }
    // Listeners that SelectByIdQuery registered under SubscriptionDB are told the table changed,
    // so their queries execute again.
    notifyQueries(-134990086) { emit ->
      emit("SubscriptionDB")
    }
  }

  /**
   * Keeps only the id and runs the SQL anew on each execute, so results always reflect the current
   * table.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SubscriptionDB", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SubscriptionDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1079212794, """
    |SELECT * FROM SubscriptionDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      // The id is encoded with the same idAdapter that insert uses, so stored and looked-up values
      // match. LIMIT 1 means at most one row reaches the mapper.
      bindLong(0, SubscriptionDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "SubscriptionTable.sq:selectById"
  }
}
