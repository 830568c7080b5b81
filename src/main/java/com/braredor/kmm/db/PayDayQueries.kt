/*
 * Reads and writes rows of the PayDayDB table through a SQLDelight driver. Each date-time and
 * integer column is converted between its Kotlin type and the stored Long by its own adapter in
 * PayDayAdapters, while isActive is bound and read as a Boolean without one. selectById returns a
 * Query that maps the row found by id. insertOrReplace writes all nine columns and then notifies
 * listeners on PayDayDB, so live selectById queries re-run.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import kotlinx.datetime.LocalDateTime

public class PayDayQueries(
  driver: app.cash.sqldelight.db.SqlDriver,
  private val payDayDBAdapter: PayDayDb.PayDayAdapters,
) : TransacterImpl(driver) {
  /**
   * Default mapping: the nine values go into the PayDayDb constructor in column order.
   */
  public fun selectById(id: Int): Query<PayDayDb> = selectById(id) { id_, startTime, endTime,
      localStartTime, localEndTime, price, localNumber, sybebexId, isActive ->
    PayDayDb(
      id_,
      startTime,
      endTime,
      localStartTime,
      localEndTime,
      price,
      localNumber,
      sybebexId,
      isActive
    )
  }

  /**
   * The nullable columns go through ?.let, so a SQL NULL reaches the mapper as null and the
   * adapter never sees it. For example, a row with no end time gives getLong(2) = null and the
   * mapper gets endTime = null. Only column 0 is forced non-null with !!.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    startTime: LocalDateTime?,
    endTime: LocalDateTime?,
    localStartTime: LocalDateTime?,
    localEndTime: LocalDateTime?,
    price: Int?,
    localNumber: Int?,
    sybebexId: Int?,
    isActive: Boolean?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      payDayDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { _start_time ->
        payDayDBAdapter.startTimeAdapter.decode(_start_time)
      },
      cursor.getLong(2)?.let { _end_time ->
        payDayDBAdapter.endTimeAdapter.decode(_end_time)
      },
      cursor.getLong(3)?.let { _local_start_time ->
        payDayDBAdapter.localStartTimeAdapter.decode(_local_start_time)
      },
      cursor.getLong(4)?.let { _local_end_time ->
        payDayDBAdapter.localEndTimeAdapter.decode(_local_end_time)
      },
      cursor.getLong(5)?.let { _price ->
        payDayDBAdapter.priceAdapter.decode(_price)
      },
      cursor.getLong(6)?.let { _local_number ->
        payDayDBAdapter.localNumberAdapter.decode(_local_number)
      },
      cursor.getLong(7)?.let { _sybebex_id ->
        payDayDBAdapter.sybebexIdAdapter.decode(_sybebex_id)
      },
      cursor.getBoolean(8)
    )
  }

  /**
   * All nine columns are bound by position, so the bind order must follow the table's column
   * order; a row that clashes on a unique key is replaced.
   */
  public fun insertOrReplace(payDayDb: PayDayDb) {
    driver.execute(2025800611, """
    |INSERT OR REPLACE INTO PayDayDB
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 9) {
      bindLong(0, payDayDBAdapter.idAdapter.encode(payDayDb.id))
      // A null field makes ?.let yield null, so the column is bound as SQL NULL and the adapter is
      // skipped.
      bindLong(1, payDayDb.startTime?.let { payDayDBAdapter.startTimeAdapter.encode(it) })
      bindLong(2, payDayDb.endTime?.let { payDayDBAdapter.endTimeAdapter.encode(it) })
      bindLong(3, payDayDb.localStartTime?.let { payDayDBAdapter.localStartTimeAdapter.encode(it)
          })
      bindLong(4, payDayDb.localEndTime?.let { payDayDBAdapter.localEndTimeAdapter.encode(it) })
      bindLong(5, payDayDb.price?.let { payDayDBAdapter.priceAdapter.encode(it) })
      bindLong(6, payDayDb.localNumber?.let { payDayDBAdapter.localNumberAdapter.encode(it) })
      bindLong(7, payDayDb.sybebexId?.let { payDayDBAdapter.sybebexIdAdapter.encode(it) })
      bindBoolean(8, payDayDb.isActive)
    }
    notifyQueries(2025800611) { emit ->
      emit("PayDayDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("PayDayDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("PayDayDB", listener = listener)
    }

    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> {
      // The id is encoded with the same adapter used on insert, so the lookup compares Long with
      // Long; LIMIT 1 caps the result at one row.
      return driver.executeQuery(1081577903, """
      |SELECT * FROM PayDayDB
      |WHERE id = ?
      |LIMIT 1
      """.trimMargin(), mapper, 1) {
        bindLong(0, payDayDBAdapter.idAdapter.encode(id))
      }
    }

    public override fun toString(): String = "PayDayTable.sq:selectById"
  }
}
