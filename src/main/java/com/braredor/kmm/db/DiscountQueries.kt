/*
 * Reads and writes rows of the DiscountDB table through a SqlDriver. insertDiscount binds seven
 * columns in table order and notifies listeners under "DiscountDB". selectById returns a Query
 * registered under that same key. Only amountOff goes through the adapter; percentOff and isUsed
 * are stored and read as Double and Boolean directly.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl

public class DiscountQueries(
  driver: app.cash.sqldelight.db.SqlDriver,
  private val DiscountDBAdapter: DiscountDB.AmountOffAdapter,
) : TransacterImpl(driver) {
  /**
   * Uses the DiscountDB constructor as the mapper; LIMIT 1 means at most one row.
   */
  public fun selectById(id: String): Query<DiscountDB> = selectById(id) {
      id_, code, type, currency, amountOff, percentOff, isUsed ->
    DiscountDB(
      id_,
      code,
      type,
      currency,
      amountOff,
      percentOff,
      isUsed
    )
  }

  /**
   * Positions 0–6 must match SELECT *; column 0 is asserted non-null, and amountOff is the only
   * value decoded through the adapter.
   */
  public fun <T : Any> selectById(id: String, mapper: (
    id: String,
    code: String?,
    type: String?,
    currency: String?,
    amountOff: Int?,
    percentOff: Double?,
    isUsed: Boolean?,
  ) -> T): Query<T> = DiscountSelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4)?.let { DiscountDBAdapter.amountOffAdapter.decode(it) },
      cursor.getDouble(5),
      cursor.getBoolean(6)
    )
  }

  public fun insertDiscount(DiscountDB: DiscountDB) {
    // The seven positional binds must follow the table's column order; an existing id is replaced,
    // not rejected.
    driver.execute(-471685930, """
    |INSERT OR REPLACE INTO DiscountDB
    |VALUES (?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 7) {
      bindString(0, DiscountDB.id)
      bindString(1, DiscountDB.code)
      bindString(2, DiscountDB.type)
      bindString(3, DiscountDB.currency)
      // A null amountOff skips encoding and binds NULL.
      bindLong(4, DiscountDB.amountOff?.let { DiscountDBAdapter.amountOffAdapter.encode(it) })
      bindDouble(5, DiscountDB.percentOff)
      bindBoolean(6, DiscountDB.isUsed)
    }
    // This key matches DiscountSelectByIdQuery's listener key, so observers are signalled on every
    // insert.
    notifyQueries(-471685930) { emit ->
      emit("DiscountDB")
    }
  }

  /**
   * Listens on the whole table, so any discount write notifies it, whatever the id.
   */
  private inner class DiscountSelectByIdQuery<out T : Any>(
    public val id: String,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("DiscountDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("DiscountDB", listener = listener)
    }

    /**
     * The query runs anew on each execute, with id bound to its one placeholder.
     */
    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> =
        driver.executeQuery(-1415908638, """
    |SELECT * FROM DiscountDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "DiscountTable.sq:selectById"
  }
}
