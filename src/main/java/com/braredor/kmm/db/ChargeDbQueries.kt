/*
 * Reads and writes rows of the ChargeDB table through a SQLDelight driver, converting column
 * values with the adapters in ChargeDBAdapter. A read goes from selectById(id) to the generic
 * selectById and then to SelectByIdQuery. Its execute binds the encoded id and runs the SELECT,
 * and the cursor lambda decodes each column by position and passes it to the mapper. insertCharge
 * binds every field in the same column order and then notifies listeners registered under
 * "ChargeDB", so queries observing that table re-run after a write. Reads use SELECT * and writes
 * use unnamed VALUES, so both depend on the table's column order.
 */
package com.braredor.kmm.db

import kotlinx.datetime.LocalDateTime

public class ChargeDbQueries(
  driver: app.cash.sqldelight.db.SqlDriver,
  private val ChargeDBAdapter: ChargeDB.ChargeDBAdapters,
) : app.cash.sqldelight.TransacterImpl(driver) {
  /**
   * Cursor indices follow the SELECT * column order, so index 3 is createdAt, decoded from a Long
   * by createdAtAdapter. Column 0 is force-unwrapped with !!, so a null id throws. Every other
   * column is nullable, and a null value skips its adapter through ?.let.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    currency: String?,
    status: String?,
    createdAt: LocalDateTime?,
    payoutEtaAt: LocalDateTime?,
    amount: Int?,
    discountAmount: Int?,
    fee: Int?,
    payerId: Int?,
    isByCash: Boolean?,
    sybebexId: Int?,
    creditCardId: Int?,
    payDaysId: String?,
  ) -> T): app.cash.sqldelight.Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      ChargeDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3)?.let { ChargeDBAdapter.createdAtAdapter.decode(it) },
      cursor.getLong(4)?.let { ChargeDBAdapter.payoutEtaAtAdapter.decode(it) },
      cursor.getLong(5)?.let { ChargeDBAdapter.amountAdapter.decode(it) },
      cursor.getLong(6)?.let { ChargeDBAdapter.discountAmountAdapter.decode(it) },
      cursor.getLong(7)?.let { ChargeDBAdapter.feeAdapter.decode(it) },
      cursor.getLong(8)?.let { ChargeDBAdapter.payerIdAdapter.decode(it) },
      cursor.getBoolean(9),
      cursor.getLong(10)?.let { ChargeDBAdapter.sybebexIdAdapter.decode(it) },
      cursor.getLong(11)?.let { ChargeDBAdapter.creditCardIdAdapter.decode(it) },
      cursor.getString(12)
    )
  }

  /**
   * The lambda names its first parameter id_ so it does not shadow the id argument, and it passes
   * the values to ChargeDB in the same order the mapper receives them.
   */
  public fun selectById(id: Int): app.cash.sqldelight.Query<ChargeDB> = selectById(id) { id_, currency, status,
      createdAt, payoutEtaAt, amount, discountAmount, fee, payerId, isByCash, sybebexId,
      creditCardId, payDaysId ->
    ChargeDB(
      id_,
      currency,
      status,
      createdAt,
      payoutEtaAt,
      amount,
      discountAmount,
      fee,
      payerId,
      isByCash,
      sybebexId,
      creditCardId,
      payDaysId
    )
  }

  public fun insertCharge(chargeDB: ChargeDB) {
    // INSERT OR REPLACE replaces an existing row that conflicts on a unique key instead of
    // failing. The trailing 13 is the parameter count and must equal both the placeholders and the
    // binds below.
    driver.execute(279473859, """
    |INSERT OR REPLACE INTO ChargeDB
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 13) {
      bindLong(0, ChargeDBAdapter.idAdapter.encode(chargeDB.id))
      bindString(1, chargeDB.currency)
      bindString(2, chargeDB.status)
      bindLong(3, chargeDB.createdAt?.let { ChargeDBAdapter.createdAtAdapter.encode(it) })
      bindLong(4, chargeDB.payoutEtaAt?.let { ChargeDBAdapter.payoutEtaAtAdapter.encode(it) })
      bindLong(5, chargeDB.amount?.let { ChargeDBAdapter.amountAdapter.encode(it) })
      bindLong(6, chargeDB.discountAmount?.let { ChargeDBAdapter.discountAmountAdapter.encode(it) })
      bindLong(7, chargeDB.fee?.let { ChargeDBAdapter.feeAdapter.encode(it) })
      bindLong(8, chargeDB.payerId?.let { ChargeDBAdapter.payerIdAdapter.encode(it) })
      // isByCash is bound as a Boolean directly, with no adapter.
      bindBoolean(9, chargeDB.isByCash)
      bindLong(10, chargeDB.sybebexId?.let { ChargeDBAdapter.sybebexIdAdapter.encode(it) })
      bindLong(11, chargeDB.creditCardId?.let { ChargeDBAdapter.creditCardIdAdapter.encode(it) })
      bindString(12, chargeDB.payDaysId)
    }
    // The same identifier used for execute is passed here. Emitting "ChargeDB" wakes listeners
    // added by SelectByIdQuery.addListener, and without it those queries would keep stale results.
    notifyQueries(279473859) { emit -> emit("ChargeDB") }
  }

  /**
   * Declared inner so it can reach driver and ChargeDBAdapter of the enclosing instance.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : app.cash.sqldelight.Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, not by id, so any insert notifies every selectById query
     * whatever id it targets.
     */
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("ChargeDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("ChargeDB", listener = listener)
    }

    /**
     * LIMIT 1 caps the result at one row, and an unknown id yields zero rows. The single
     * placeholder is bound at index 0.
     */
    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> =
        driver.executeQuery(-664748849, """SELECT * FROM ChargeDB
    |WHERE id = ?
    |LIMIT 1""".trimMargin(), mapper, 1) {
      bindLong(0, ChargeDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "ChargeTable.sq:selectById"
  }
}
