package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Statements on AddressDB; columns are read and bound in the table's column order.
 */
public class AddressQueries(
  driver: SqlDriver,
  private val addressDBAdapter: AddressDB.AddressAdapters,
) : TransacterImpl(driver) {
  public fun selectById(id: Int): Query<AddressDB> = SelectByIdQuery(id) { cursor ->
    AddressDB(
      cursor.getLong(0)!!.let { addressDBAdapter.idAdapter.decode(it) },
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getDouble(12),
      cursor.getDouble(13),
      cursor.getDouble(14),
      cursor.getDouble(15),
      cursor.getLong(16)?.let { addressDBAdapter.userIdAdapter.decode(it) }
    )
  }

  public fun insert(addressDB: AddressDB) {
    driver.execute(972929844, """
    |INSERT OR REPLACE INTO AddressDB
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 17) {
      bindLong(0, addressDBAdapter.idAdapter.encode(addressDB.id))
      bindString(1, addressDB.route)
      bindString(2, addressDB.streetNumber)
      bindString(3, addressDB.postalCode)
      bindString(4, addressDB.city)
      bindString(5, addressDB.countryCode)
      bindString(6, addressDB.countryName)
      bindString(7, addressDB.name)
      bindString(8, addressDB.formattedName)
      bindString(9, addressDB.floor)
      bindString(10, addressDB.codes)
      bindString(11, addressDB.timezone)
      bindDouble(12, addressDB.approximateLocationLat)
      bindDouble(13, addressDB.approximateLocationLng)
      bindDouble(14, addressDB.locationLat)
      bindDouble(15, addressDB.locationLng)
      bindLong(16, addressDB.userId?.let { addressDBAdapter.userIdAdapter.encode(it) })
    }
    notifyQueries(972929844) { emit ->
      emit("AddressDB")
    }
  }

  public fun delete(id: Int) {
    driver.execute(1176721734, """
    |DELETE FROM AddressDB
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindLong(0, addressDBAdapter.idAdapter.encode(id))
    }
    notifyQueries(1176721734) { emit ->
      emit("AddressDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AddressDB", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AddressDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(931158466, """
    |SELECT * FROM AddressDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindLong(0, addressDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "AddressDB.sq:selectById"
  }
}
