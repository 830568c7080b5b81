/*
 * Reads and writes rows of the KycDB table through a SQLDelight driver in the same way. selectById
 * reads one row by id and builds either a caller-mapped value or a KycDB. insertKyc writes a KycDB
 * and notifies listeners of "KycDB", so live KycSelectByIdQuery instances re-run.
 */
package com.braredor.kmm.db

import kotlinx.datetime.LocalDateTime

public class KycDbQueries(
  driver: app.cash.sqldelight.db.SqlDriver,
  private val KycDBAdapter: KycDB.KycDBAdapters,
) : app.cash.sqldelight.TransacterImpl(driver) {
  /**
   * Column 0 is force-unwrapped, so a null id throws. The five text columns, address through
   * errors, are passed through without adapters. Only birthday and userId are decoded by adapters,
   * and isKycStarted is read with getBoolean.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    address: String?,
    firstName: String?,
    lastName: String?,
    status: String?,
    errors: String?,
    birthday: LocalDateTime?,
    isKycStarted: Boolean?,
    userId: Int?,
  ) -> T): app.cash.sqldelight.Query<T> = KycSelectByIdQuery(id) { cursor ->
    mapper(
      KycDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)?.let { KycDBAdapter.birthdayAdapter.decode(it) },
      cursor.getBoolean(7),
      cursor.getLong(8)?.let { KycDBAdapter.userIdAdapter.decode(it) }
    )
  }

  public fun selectById(id: Int): app.cash.sqldelight.Query<KycDB> = selectById(id) { id_, address, firstName,
      lastName, status, errors, birthday, isKycStarted, userId ->
    KycDB(
      id_,
      address,
      firstName,
      lastName,
      status,
      errors,
      birthday,
      isKycStarted,
      userId
    )
  }

  public fun insertKyc(kycDB: KycDB) {
    // INSERT OR REPLACE overwrites a row that conflicts on a unique key. The 9 must match the
    // placeholders, and the binds must follow the table's column order.
    driver.execute(1778794576, """
    |INSERT OR REPLACE INTO KycDB
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 9) {
      bindLong(0, KycDBAdapter.idAdapter.encode(kycDB.id))
      bindString(1, kycDB.address)
      bindString(2, kycDB.firstName)
      bindString(3, kycDB.lastName)
      bindString(4, kycDB.status)
      bindString(5, kycDB.errors)
      // A null birthday or userId bypasses its adapter and is passed as null.
      bindLong(6, kycDB.birthday?.let { KycDBAdapter.birthdayAdapter.encode(it) })
      bindBoolean(7, kycDB.isKycStarted)
      bindLong(8, kycDB.userId?.let { KycDBAdapter.userIdAdapter.encode(it) })
    }
    // Without this notification, queries observing KycDB would not re-run after the insert.
    notifyQueries(1778794576) { emit -> emit("KycDB") }
  }

  private inner class KycSelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : app.cash.sqldelight.Query<T>(mapper) {
    /**
     * Keyed by table name, so every insert into KycDB notifies each listener regardless of the id
     * it queries.
     */
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("KycDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("KycDB", listener = listener)
    }

    /**
     * LIMIT 1 returns at most one row, and none when the id is absent.
     */
    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> =
        driver.executeQuery(834571868, """SELECT * FROM KycDB
    |WHERE id = ?
    |LIMIT 1""".trimMargin(), mapper, 1) {
      bindLong(0, KycDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "KycTable.sq:selectById"
  }
}
