/*
 * Converts a serialized day into the domain SybebexDay. The cache key is built from the date as
 * year-month-day, with month and day zero-padded to two digits, so month 3 becomes "03". The same
 * key is both the list's id and the stored key.
 */
package app.convert

import app.model.SybebexDay
import app.serial.SybebexDaySerial

fun SybebexDaySerial.toDomain(): SybebexDay = SybebexDay(
    SybebexDay.formatDay(day),
    day,
    babysittings?.toDomain(SybebexDay.cacheKey(day.year.toString() + "-" + (if (day.monthNumber < 10) "0" + day.monthNumber else day.monthNumber.toString()) + "-" + (if (day.dayOfMonth < 10) "0" + day.dayOfMonth else day.dayOfMonth.toString()))) {
        it.toPlaceDetails()
    },
    SybebexDay.cacheKey(day.year.toString() + "-" + (if (day.monthNumber < 10) "0" + day.monthNumber else day.monthNumber.toString()) + "-" + (if (day.dayOfMonth < 10) "0" + day.dayOfMonth else day.dayOfMonth.toString()))
)

/** The facade form the sybebex service calls: `DayMapper.toDomain(serial)`. */
object DayMapper {
    // Delegates to the extension, so both entry points give the same result.
    fun toDomain(serial: SybebexDaySerial): SybebexDay = serial.toDomain()
}
