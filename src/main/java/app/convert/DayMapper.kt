package app.convert

import app.model.SybebexDay
import app.serial.SybebexDaySerial
import app.serial.SybebexSerial

/**
 * The key is year-MM-dd with the month and day zero-padded, so month 3 becomes 03. Both copies
 * must stay identical.
 */
fun SybebexDaySerial.toDomain(): SybebexDay = SybebexDay(
    SybebexDay.formatDay(date),
    date,
    babysittings?.toDomain(SybebexDay.cacheKey(date.year.toString() + "-" + (if (date.monthValue < 10) "0" + date.monthValue else date.monthValue.toString()) + "-" + (if (date.dayOfMonth < 10) "0" + date.dayOfMonth else date.dayOfMonth.toString()))) {
        (it as SybebexSerial).toPlaceDetails()
    },
    SybebexDay.cacheKey(date.year.toString() + "-" + (if (date.monthValue < 10) "0" + date.monthValue else date.monthValue.toString()) + "-" + (if (date.dayOfMonth < 10) "0" + date.dayOfMonth else date.dayOfMonth.toString()))
)
