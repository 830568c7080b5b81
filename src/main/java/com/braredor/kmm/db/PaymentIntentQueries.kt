package com.braredor.kmm.db

import app.cash.sqldelight.d_2
import app.cash.sqldelight.f_2
import date.Birthday

@kotlin.Suppress("UNCHECKED_CAST")
public class PaymentIntentQueries(
  driver: h4.d_2,
  private val PaymentIntentDBAdapter: PaymentIntentDB.PaymentIntentDBAdapter,
) : f_2(driver) {
  /**
   * Passes the thirteen columns to the PaymentIntentDB constructor in the order they are read.
   */
  public fun selectById(id: Int): d_2<PaymentIntentDB> = selectById(id) { id_, clientSecret,
      lastPaymentErrorCode, status, payoutEtaAt, updatedAt, amount, fees, reduction, sybebexId,
      creditCardId, discount_id, subscriptionId_ ->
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
      discount_id,
      subscriptionId_
    )
  }

  /**
   * SELECT * is read by position, so indices 0–12 must match the table's column order. A null id
   * throws. Other nulls skip their adapter, and payoutEtaAt and updatedAt are rebuilt from stored
   * integers.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    clientSecret: String?,
    lastPaymentErrorCode: String?,
    status: String?,
    payoutEtaAt: Birthday?,
    updatedAt: Birthday?,
    amount: Int?,
    fees: Int?,
    reduction: Int?,
    sybebexId: Int?,
    creditCardId: Int?,
    discount_id: String?,
    subscriptionId: Int?,
  ) -> T): d_2<T> = PaymentIntentSelectByIdQuery(id) { cursor ->
    mapper(
      PaymentIntentDBAdapter.id.a(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4)?.let { PaymentIntentDBAdapter.payoutEtaAtAdapter.a(it) },
      cursor.getLong(5)?.let { PaymentIntentDBAdapter.updatedAtAdapter.a(it) },
      cursor.getLong(6)?.let { PaymentIntentDBAdapter.amountAdapter.a(it) },
      cursor.getLong(7)?.let { PaymentIntentDBAdapter.feesAdapter.a(it) },
      cursor.getLong(8)?.let { PaymentIntentDBAdapter.reductionAdapter.a(it) },
      cursor.getLong(9)?.let { PaymentIntentDBAdapter.sybebexIdAdapter.a(it) },
      cursor.getLong(10)?.let { PaymentIntentDBAdapter.creditCardIdAdapter.a(it) },
      cursor.getString(11),
      cursor.getLong(12)?.let { PaymentIntentDBAdapter.subscriptionIdAdapter.a(it) }
    )
  }

  public fun insertOrReplace(PaymentIntentDB: PaymentIntentDB) {
    // Thirteen placeholders are bound 0–12 in the table's column order. Text columns 1, 2, 3 and
    // 11 go in without an adapter. INSERT OR REPLACE overwrites a row with the same key.
    X().p1(1090807523, """
        |INSERT OR REPLACE INTO PaymentIntentDB
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 13) {
          m(0, PaymentIntentDBAdapter.id.encode(PaymentIntentDB.id))
          l(1, PaymentIntentDB.clientSecret)
          l(2, PaymentIntentDB.lastPaymentErrorCode)
          l(3, PaymentIntentDB.status)
          m(4, PaymentIntentDB.payoutEtaAt?.let { PaymentIntentDBAdapter.payoutEtaAtAdapter.encode(it) })
          m(5, PaymentIntentDB.updatedAt?.let { PaymentIntentDBAdapter.updatedAtAdapter.encode(it) })
          m(6, PaymentIntentDB.amount?.let { PaymentIntentDBAdapter.amountAdapter.encode(it) })
          m(7, PaymentIntentDB.fees?.let { PaymentIntentDBAdapter.feesAdapter.encode(it) })
          m(8, PaymentIntentDB.reduction?.let { PaymentIntentDBAdapter.reductionAdapter.encode(it) })
          m(9, PaymentIntentDB.sybebexId?.let { PaymentIntentDBAdapter.sybebexIdAdapter.encode(it) })
          m(10, PaymentIntentDB.creditCardId?.let { PaymentIntentDBAdapter.creditCardIdAdapter.encode(it) })
          l(11, PaymentIntentDB.discount_id)
          m(12, PaymentIntentDB.subscriptionId?.let { PaymentIntentDBAdapter.subscriptionIdAdapter.encode(it) })
        }
    // Uses the same number as the write above and names the table written.
    Y(1090807523) { emit ->
      emit("PaymentIntentDB")
    }
  }

  private inner class PaymentIntentSelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (h4.c_2) -> T,
  ) : d_2<T>(mapper) {
    /**
     * LIMIT 1 returns at most one row for the id.
     */
    override fun <R> a(mapper: (h4.c_2) -> h4.b_2<R>): h4.b_2<R> =
        X().N0(146584815, """
    |SELECT * FROM PaymentIntentDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
          m(0, PaymentIntentDBAdapter.id.encode(id))
        }

    override fun toString(): String = "PaymentIntentTable.sq:selectById"
  }
}
