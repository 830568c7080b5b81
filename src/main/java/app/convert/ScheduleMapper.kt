package app.convert

import app.model.PayDay
import app.serial.PayDaySerial

/**
 * The day index is startTimeLocal's weekday ordinal, where Monday is 0. It is null when
 * startTimeLocal is null.
 */
fun PayDaySerial.toDomain(): PayDay = PayDay(
    payDayId, startTime, endTime,
    startTimeLocal, endTimeLocal, grossAmount, startTimeLocal?.dayOfWeek?.ordinal, sybebexId, isActiveBabysitter
)
