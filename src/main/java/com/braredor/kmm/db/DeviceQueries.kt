package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Statements on DeviceDB; columns are read and bound in the table's column order.
 */
public class DeviceQueries(
  driver: SqlDriver,
  private val deviceDBAdapter: DeviceDB.DeviceDBAdapter,
) : TransacterImpl(driver) {
  public fun selectById(id: Int): Query<DeviceDB> = SelectByIdQuery(id) { cursor ->
    DeviceDB(
      cursor.getLong(0)!!.let { deviceDBAdapter.idAdapter.decode(it) },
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
      cursor.getString(12),
      cursor.getString(13),
      cursor.getLong(14)?.let { deviceDBAdapter.heightAdapter.decode(it) },
      cursor.getLong(15)?.let { deviceDBAdapter.widthAdapter.decode(it) },
      cursor.getLong(16)?.let { deviceDBAdapter.userIdAdapter.decode(it) }
    )
  }

  public fun insert(deviceDB: DeviceDB) {
    driver.execute(2068950753, """
    |INSERT OR REPLACE INTO DeviceDB
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 17) {
      bindLong(0, deviceDBAdapter.idAdapter.encode(deviceDB.id))
      bindString(1, deviceDB.androidReferrer)
      bindString(2, deviceDB.appVersion)
      bindString(3, deviceDB.advertisingId)
      bindString(4, deviceDB.deviceToken)
      bindString(5, deviceDB.fcmToken)
      bindString(6, deviceDB.ip)
      bindString(7, deviceDB.locale)
      bindString(8, deviceDB.manufacturer)
      bindString(9, deviceDB.model)
      bindString(10, deviceDB.networkProvider)
      bindString(11, deviceDB.os)
      bindString(12, deviceDB.osVersion)
      bindString(13, deviceDB.timezone)
      bindLong(14, deviceDB.height?.let { deviceDBAdapter.heightAdapter.encode(it) })
      bindLong(15, deviceDB.width?.let { deviceDBAdapter.widthAdapter.encode(it) })
      bindLong(16, deviceDB.userId?.let { deviceDBAdapter.userIdAdapter.encode(it) })
    }
    notifyQueries(2068950753) { emit ->
      emit("DeviceDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DeviceDB", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DeviceDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(646423211, """
    |SELECT * FROM DeviceDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindLong(0, deviceDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DeviceDB.sq:selectById"
  }
}
