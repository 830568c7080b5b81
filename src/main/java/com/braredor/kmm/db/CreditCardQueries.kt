/*
 * Deletes, upserts and looks up CreditCardDB rows by id through a SqlDriver, with
 * creditCardAdapter turning Int ids into stored Longs and back. Both write methods end by emitting
 * the CreditCardDB table name. That wakes every listener a SelectByIdQuery registered on that
 * table, so observers re-read. selectById only builds the query object; the SQL runs when the
 * returned Query is executed.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CreditCardQueries(
  driver: SqlDriver,
  private val creditCardAdapter: CreditCard.CreditCardAdapter,
) : TransacterImpl(driver) {
  /**
   * Deleting an id that has no row changes nothing, but listeners are still notified.
   */
  public fun delete(id: Int) {
    driver.execute(1_190_506_601, """
        |DELETE FROM CreditCardDB
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindLong(0, creditCardAdapter.idAdapter.encode(id))
        }
    notifyQueries(1_190_506_601) { emit ->
      emit("CreditCardDB")
    }
  }

  public fun insert(creditCard: CreditCard) {
    // The statement names no columns, so the nine values bind in the table's column order.
    // Reordering the binds or the table's columns would store values in the wrong fields.
    driver.execute(-1_285_816_018, """
        |INSERT OR REPLACE INTO CreditCardDB
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
          bindLong(0, creditCardAdapter.idAdapter.encode(creditCard.id))
          bindString(1, creditCard.brand)
          bindString(2, creditCard.country)
          bindString(3, creditCard.lastFourDigits)
          bindString(4, creditCard.name)
          bindString(5, creditCard.paymentMethodId)
          // A null userId binds SQL NULL instead of passing through the adapter.
          bindLong(6, creditCard.userId?.let { creditCardAdapter.userIdAdapter.encode(it) })
          bindString(7, creditCard.expirationMonth)
          bindString(8, creditCard.expirationYear)
        }
    notifyQueries(-1_285_816_018) { emit ->
      emit("CreditCardDB")
    }
  }

  /**
   * Passing the CreditCard constructor as the mapper yields the data class directly.
   */
  public fun selectById(id: Int): Query<CreditCard> = selectById(id, ::CreditCard)

  /**
   * Cursor indexes 0 to 8 follow the same order that insert binds, so a row written by insert
   * reads back field for field.
   */
  public fun <T : Any> selectById(
    id: Int,
    mapper: (
      id: Int,
      brand: String?,
      country: String?,
      lastFourDigits: String?,
      name: String?,
      paymentMethodId: String?,
      userId: Int?,
      expirationMonth: String?,
      expirationYear: String?,
    ) -> T,
  ): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      creditCardAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)?.let { creditCardAdapter.userIdAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8)
    )
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("CreditCardDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("CreditCardDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2_064_928_570, """
        |SELECT * FROM CreditCardDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1) {
      bindLong(0, creditCardAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "CreditCardTable.sq:selectById"
  }
}
