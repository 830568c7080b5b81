/*
 * Reads and writes PlanDB rows through a SqlDriver, using the PlanDBAdapter to turn Int fields
 * into stored Long values and back. selectById returns a Query whose SQL runs only when executed,
 * mapping cursor columns by position. insert writes all seven columns, then notifies listeners on
 * "PlanDB", so observers of selectById re-query.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class PlanDBQueries(
  driver: SqlDriver,
  private val PlanDBAdapter: PlanDB.PlanDBAdapter,
) : TransacterImpl(driver) {
  public fun selectById(id: Int): Query<PlanDB> = selectById(id) { id_, currency, interval,
      stripeId, amount, intervalCount, intervalAmount ->
    PlanDB(
      id_,
      currency,
      interval,
      stripeId,
      amount,
      intervalCount,
      intervalAmount
    )
  }

  /**
   * Positions 0 to 6 assume SELECT * returns columns in this order; id is forced non-null, while
   * the other Long columns are decoded only when present, so SQL NULL stays null.
   */
  public fun <T: Any> selectById(id: Int, mapper: (
    id: Int,
    currency: String?,
    interval: String?,
    stripeId: String?,
    amount: Int?,
    intervalCount: Int?,
    intervalAmount: Int?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      PlanDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4)?.let { PlanDBAdapter.amountAdapter.decode(it) },
      cursor.getLong(5)?.let { PlanDBAdapter.intervalCountAdapter.decode(it) },
      cursor.getLong(6)?.let { PlanDBAdapter.intervalAmountAdapter.decode(it) }
    )
  }

  public fun insert(PlanDB: PlanDB) {
    // With no column list, the values fill the table's columns in declaration order, and OR
    // REPLACE drops any row conflicting on a unique key first.
    driver.execute(1464392302, """
        |INSERT OR REPLACE INTO PlanDB
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindLong(0, PlanDBAdapter.idAdapter.encode(PlanDB.id))
          bindString(1, PlanDB.currency)
          bindString(2, PlanDB.interval)
          bindString(3, PlanDB.stripeId)
          bindLong(4, PlanDB.amount?.let { PlanDBAdapter.amountAdapter.encode(it) })
          bindLong(5, PlanDB.intervalCount?.let { PlanDBAdapter.intervalCountAdapter.encode(it) })
          bindLong(6, PlanDB.intervalAmount?.let { PlanDBAdapter.intervalAmountAdapter.encode(it) })
        }
    // Runs after the write, so listeners that SelectByIdQuery registered under "PlanDB" see the
    // new row.
    notifyQueries(1464392302) { emit -> emit("PlanDB") }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PlanDB", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PlanDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(520169594, """
        |SELECT * FROM PlanDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1) {
          // Encodes id with the same adapter insert uses, so the lookup matches the stored value.
          bindLong(0, PlanDBAdapter.idAdapter.encode(id))
        }

    override fun toString(): String = "PlanTable.sq:selectById"
  }
}
