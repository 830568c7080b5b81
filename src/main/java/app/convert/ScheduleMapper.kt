package app.convert

import app.model.PayDay
import app.serial.PayDaySerial

/**
 * The day index is localStartTime's weekday ordinal, where Monday is 0. It is null when
 * localStartTime is null.
 */
fun PayDaySerial.toDomain(): PayDay = PayDay(
    id, startTime, endTime,
    localStartTime, localEndTime, price, localStartTime?.dayOfWeek?.ordinal, sybebexId, isActive
)
