package com.braredor.kmm.db

import app.cash.sqldelight.d_2
import app.cash.sqldelight.f_2
import datetime.Birthday

public class PayDayQueries(
  driver: h4.d_2,
  private val payDayDBAdapter: PayDayDb.PayDayAdapters,
) : f_2(driver) {
  public fun selectById(id: Int): d_2<PayDayDb> = selectById(id) { id_, startTime, endTime,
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
   * Columns are read by index from SELECT *, so this order must match the table's column order.
   * Any column but id may be NULL; it is then passed as null without calling its adapter.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    startTime: Birthday?,
    endTime: Birthday?,
    localStartTime: Birthday?,
    localEndTime: Birthday?,
    price: Int?,
    localNumber: Int?,
    sybebexId: Int?,
    isActive: Boolean?,
  ) -> T): d_2<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      payDayDBAdapter.idAdapter.`a`(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { _start_time ->
        payDayDBAdapter.startTimeAdapter.`a`(_start_time)
      },
      cursor.getLong(2)?.let { _end_time ->
        payDayDBAdapter.endTimeAdapter.`a`(_end_time)
      },
      cursor.getLong(3)?.let { _local_start_time ->
        payDayDBAdapter.localStartTimeAdapter.`a`(_local_start_time)
      },
      cursor.getLong(4)?.let { _local_end_time ->
        payDayDBAdapter.localEndTimeAdapter.`a`(_local_end_time)
      },
      cursor.getLong(5)?.let { _price ->
        payDayDBAdapter.priceAdapter.`a`(_price)
      },
      cursor.getLong(6)?.let { _local_number ->
        payDayDBAdapter.localNumberAdapter.`a`(_local_number)
      },
      cursor.getLong(7)?.let { _sybebex_id ->
        payDayDBAdapter.sybebexIdAdapter.`a`(_sybebex_id)
      },
      cursor.getBoolean(8)
    )
  }

  public fun insertOrReplace(payDayDb: PayDayDb) {
    // Nine placeholders, bound in the same order that selectById reads them. Each nullable field
    // bypasses its adapter and binds null when absent.
    X().p1(2025800611, """
    |INSERT OR REPLACE INTO PayDayDB
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 9) {
      m(0, payDayDBAdapter.idAdapter.encode(payDayDb.id))
      m(1, payDayDb.startTime?.let { payDayDBAdapter.startTimeAdapter.encode(it) })
      m(2, payDayDb.endTime?.let { payDayDBAdapter.endTimeAdapter.encode(it) })
      m(3, payDayDb.localStartTime?.let { payDayDBAdapter.localStartTimeAdapter.encode(it)
          })
      m(4, payDayDb.localEndTime?.let { payDayDBAdapter.localEndTimeAdapter.encode(it) })
      m(5, payDayDb.price?.let { payDayDBAdapter.priceAdapter.encode(it) })
      m(6, payDayDb.localNumber?.let { payDayDBAdapter.localNumberAdapter.encode(it) })
      m(7, payDayDb.sybebexId?.let { payDayDBAdapter.sybebexIdAdapter.encode(it) })
      // isActive is the only field bound without an adapter, matching the plain getBoolean read.
      n(8, payDayDb.isActive)
    }
    Y(2025800611) { emit ->
      emit("PayDayDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (h4.c_2) -> T,
  ) : d_2<T>(mapper) {
    public override fun <R> a(mapper: (h4.c_2) -> R): h4.b_2<R> {
      // LIMIT 1 returns at most one row for the given id.
      return X().N0(1081577903, """
      |SELECT * FROM PayDayDB
      |WHERE id = ?
      |LIMIT 1
      """.trimMargin(), mapper, 1) {
        m(0, payDayDBAdapter.idAdapter.encode(id))
      }
    }

    public override fun toString(): String = "PayDayTable.sq:selectById"
  }
}
