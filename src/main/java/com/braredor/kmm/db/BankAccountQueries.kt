/*
 * Reads, upserts and deletes BankAccountDB rows through a SqlDriver, using the supplied adapter to
 * convert the Int id and userId to Long columns and back. selectById builds a row object through
 * selectByIdMapped, whose cursor mapper runs inside the private query class's execute. insert and
 * deleteById each run one statement and then notify listeners registered on the "BankAccountDB"
 * table.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class BankAccountQueries(driver: SqlDriver, private val bankAccountAdapter: BankAccountDB.BankAccountDBAdapter) : TransacterImpl(driver) {
  /**
   * Copies every column straight into BankAccountDB, keeping the nullable text fields and userId
   * as they were read.
   */
  fun selectById(id: Int): Query<BankAccountDB> = selectByIdMapped(id) { id_, bankName, currency, lastFourDigits, userId ->
    BankAccountDB(
      id_,
      bankName,
      currency,
      lastFourDigits,
      userId
    )
  }

  /**
   * Column 0 must be non-null or the !! throws; userId is decoded only when present, so a NULL
   * column reaches the mapper as null.
   */
  fun <T : Any> selectByIdMapped(id: Int, mapper: (
    id: Int,
    bankName: String?,
    currency: String?,
    lastFourDigits: String?,
    userId: Int?,
  ) -> T): Query<T> = BankAccountSelectByIdQuery(id) { cursor ->
    mapper(
      bankAccountAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4)?.let { bankAccountAdapter.userIdAdapter.decode(it) }
    )
  }

  /**
   * Because of INSERT OR REPLACE, a row that clashes on a unique key is replaced instead of making
   * the insert fail.
   */
  fun insert(bankAccountDB: BankAccountDB) {
    driver.execute(-94802892, """
    |INSERT OR REPLACE INTO BankAccountDB
    |VALUES (?, ?, ?, ?, ?)
  """.trimMargin(), 5) {
      bindLong(0, bankAccountAdapter.idAdapter.encode(bankAccountDB.id))
      bindString(1, bankAccountDB.bankName)
      bindString(2, bankAccountDB.currency)
      bindString(3, bankAccountDB.lastFourDigits)
      // A null userId binds SQL NULL without going through the adapter, matching how
      // selectByIdMapped reads it back.
      bindLong(4, bankAccountDB.userId?.let { bankAccountAdapter.userIdAdapter.encode(it) })
    }
    // Notifying after the statement means listeners re-query data that already includes this
    // write.
    notifyQueries(-94802892) { emit -> emit("BankAccountDB") }
  }

  /**
   * Deleting an id with no row changes nothing, yet listeners are still notified.
   */
  fun deleteById(id: Int) {
    driver.execute(-1913447569, """
    |DELETE FROM BankAccountDB
    |WHERE id = ?
  """.trimMargin(), 1) {
      bindLong(0, bankAccountAdapter.idAdapter.encode(id))
    }
    notifyQueries(-1913447569) { emit -> emit("BankAccountDB") }
  }

  /**
   * Keeps the bound id so that each execute call repeats the same lookup.
   */
  private inner class BankAccountSelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("BankAccountDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("BankAccountDB", listener = listener)
    }

    /**
     * LIMIT 1 returns at most one row, and an unknown id gives an empty result.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1039025600, """
        |SELECT * FROM BankAccountDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1) {
      bindLong(0, bankAccountAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "BankAccountTable.sq:selectById"
  }
}
