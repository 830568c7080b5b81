package app.dbmap

import app.model.PayDay
import com.braredor.kmm.db.PayDayDb
import g4.a_2
import app.database.TimestampAdapter

/**
 * All four time columns, plain and local, share TimestampAdapter. price, localNumber,
 * sybebexId and isActive go through a_2.
 */
fun defaultPayDayAdapter() = PayDayDb.PayDayAdapters(
    startTime = TimestampAdapter,
    endTime = TimestampAdapter,
    localStartTime = TimestampAdapter,
    localEndTime = TimestampAdapter,
    sybebexId = a_2,
    isActive = a_2,
    price = a_2,
    localNumber = a_2,
)

/**
 * Lossless copy, with the row's id mapped to identifier.
 */
fun PayDayDb.toModel() = PayDay(
    identifier = id,
    startTime = startTime,
    endTime = endTime,
    localStartTime = localStartTime,
    localEndTime = localEndTime,
    price = price,
    localNumber = localNumber,
    sybebexId = sybebexId,
    isActive = isActive,
)

fun PayDay.toEntity() = PayDayDb(
    id = identifier,
    startTime = startTime,
    endTime = endTime,
    localStartTime = localStartTime,
    localEndTime = localEndTime,
    price = price,
    localNumber = localNumber,
    sybebexId = sybebexId,
    isActive = isActive,
)
