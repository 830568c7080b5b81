/*
 * Converts PayDay to and from its PayDayDb row. It copies the start and end times in both plain
 * and local form, along with price, localNumber, the owning sybebexId and isActive.
 */
package app.dbmap

import app.model.PayDay
import com.braredor.kmm.db.PayDayDb
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.database.TimestampAdapter

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun defaultPayDayAdapter() = payDayDbAdapter()

/**
 * Lossless copy, id included.
 */
fun PayDayDb.toModel() = PayDay(
    id = id,
    startTime = startTime,
    endTime = endTime,
    localStartTime = localStartTime,
    localEndTime = localEndTime,
    price = price,
    localNumber = localNumber,
    sybebexId = sybebexId,
    isActive = isActive,
)

/**
 * The inverse of toModel over the same nine named fields, so converting a PayDay to a row and back
 * gives the same values.
 */
fun PayDay.toEntity() = PayDayDb(
    id = id,
    startTime = startTime,
    endTime = endTime,
    localStartTime = localStartTime,
    localEndTime = localEndTime,
    price = price,
    localNumber = localNumber,
    sybebexId = sybebexId,
    isActive = isActive,
)
