/*
 * Reads and writes PaymentIntentDB rows through a SQLDelight driver, using the adapters in
 * PaymentIntentDBAdapter to convert Int and LocalDateTime fields into the Long values stored in
 * the columns and back. Text columns are read and bound as plain strings. selectById returns a
 * lazy query that runs a one-row SELECT and maps each cursor row by position, and the no-mapper
 * overload builds a PaymentIntentDB. insertOrReplace binds all thirteen columns in that same order
 * and then notifies listeners on the PaymentIntentDB table, so observed selectById queries are
 * re-run.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import kotlinx.datetime.LocalDateTime

@kotlin.Suppress("UNCHECKED_CAST")
public class PaymentIntentQueries(
  driver: app.cash.sqldelight.db.SqlDriver,
  private val PaymentIntentDBAdapter: PaymentIntentDB.PaymentIntentDBAdapter,
) : TransacterImpl(driver) {
  public fun selectById(id: Int): Query<PaymentIntentDB> = selectById(id) { id_, clientSecret,
      lastPaymentErrorCode, status, payoutEtaAt, updatedAt, amount, fees, reduction, sybebexId,
      creditCardId, discountId, subscriptionId_ ->
    PaymentIntentDB(
      id_,
      clientSecret,
      lastPaymentErrorCode,
      status,
      payoutEtaAt,
      updatedAt,
      amount,
      fees,
      reduction,
      sybebexId,
      creditCardId,
      discountId,
      subscriptionId_
    )
  }

  /**
   * Indices 0 to 12 rely on SELECT * returning the table's declared column order. Only column 0 is
   * force-unwrapped, so a null id throws, while a null in any other column reaches the mapper as
   * null. The two date columns, 4 and 5, become LocalDateTime only through their adapters. For
   * example, a stored Long in column 4 is decoded by payoutEtaAtAdapter into payoutEtaAt.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    clientSecret: String?,
    lastPaymentErrorCode: String?,
    status: String?,
    payoutEtaAt: LocalDateTime?,
    updatedAt: LocalDateTime?,
    amount: Int?,
    fees: Int?,
    reduction: Int?,
    sybebexId: Int?,
    creditCardId: Int?,
    discountId: String?,
    subscriptionId: Int?,
  ) -> T): Query<T> = PaymentIntentSelectByIdQuery(id) { cursor ->
    mapper(
      PaymentIntentDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4)?.let { PaymentIntentDBAdapter.payoutEtaAtAdapter.decode(it) },
      cursor.getLong(5)?.let { PaymentIntentDBAdapter.updatedAtAdapter.decode(it) },
      cursor.getLong(6)?.let { PaymentIntentDBAdapter.amountAdapter.decode(it) },
      cursor.getLong(7)?.let { PaymentIntentDBAdapter.feesAdapter.decode(it) },
      cursor.getLong(8)?.let { PaymentIntentDBAdapter.reductionAdapter.decode(it) },
      cursor.getLong(9)?.let { PaymentIntentDBAdapter.sybebexIdAdapter.decode(it) },
      cursor.getLong(10)?.let { PaymentIntentDBAdapter.creditCardIdAdapter.decode(it) },
      cursor.getString(11),
      cursor.getLong(12)?.let { PaymentIntentDBAdapter.subscriptionIdAdapter.decode(it) }
    )
  }

  public fun insertOrReplace(PaymentIntentDB: PaymentIntentDB) {
    // There are thirteen placeholders and no column names, so the binds must match the table's
    // column order exactly. A row conflicting on a unique key is replaced, not duplicated.
    driver.execute(1090807523, """
        |INSERT OR REPLACE INTO PaymentIntentDB
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 13) {
          bindLong(0, PaymentIntentDBAdapter.idAdapter.encode(PaymentIntentDB.id))
          bindString(1, PaymentIntentDB.clientSecret)
          bindString(2, PaymentIntentDB.lastPaymentErrorCode)
          bindString(3, PaymentIntentDB.status)
          // A null date skips the adapter and binds SQL NULL. A non-null date is stored as
          // whatever Long its adapter produces.
          bindLong(4, PaymentIntentDB.payoutEtaAt?.let { PaymentIntentDBAdapter.payoutEtaAtAdapter.encode(it) })
          bindLong(5, PaymentIntentDB.updatedAt?.let { PaymentIntentDBAdapter.updatedAtAdapter.encode(it) })
          bindLong(6, PaymentIntentDB.amount?.let { PaymentIntentDBAdapter.amountAdapter.encode(it) })
          bindLong(7, PaymentIntentDB.fees?.let { PaymentIntentDBAdapter.feesAdapter.encode(it) })
          bindLong(8, PaymentIntentDB.reduction?.let { PaymentIntentDBAdapter.reductionAdapter.encode(it) })
          bindLong(9, PaymentIntentDB.sybebexId?.let { PaymentIntentDBAdapter.sybebexIdAdapter.encode(it) })
          bindLong(10, PaymentIntentDB.creditCardId?.let { PaymentIntentDBAdapter.creditCardIdAdapter.encode(it) })
          bindString(11, PaymentIntentDB.discountId)
          bindLong(12, PaymentIntentDB.subscriptionId?.let { PaymentIntentDBAdapter.subscriptionIdAdapter.encode(it) })
        }
    // This runs after the write with the same identifier as execute, so listeners on
    // PaymentIntentDB re-query and read the new values.
    notifyQueries(1090807523) { emit ->
      emit("PaymentIntentDB")
    }
  }

  /**
   * The query holds only the id until it is executed. Adding a listener subscribes to every change
   * on the PaymentIntentDB table.
   */
  private inner class PaymentIntentSelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("PaymentIntentDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("PaymentIntentDB", listener = listener)
    }

    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> =
        driver.executeQuery(146584815, """
    |SELECT * FROM PaymentIntentDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
          // The id is encoded with the same adapter used when inserting, so it matches the stored
          // Long.
          bindLong(0, PaymentIntentDBAdapter.idAdapter.encode(id))
        }

    override fun toString(): String = "PaymentIntentTable.sq:selectById"
  }
}
