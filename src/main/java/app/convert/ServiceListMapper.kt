package app.convert

import app.model.PayWeek
import app.serial.PayWeekSerial

/**
 * Each list is built under its key, and the same key is stored as the list's id.
 */
fun PayWeekSerial.toDomain(): PayWeek = PayWeek(
    id,
    weekNumber,
    year,
    charges?.toDomain(PayWeek.chargesKey(id)) { it.toTitle() },
    PayWeek.chargesKey(id),
    unpaidDays?.toDomain(PayWeek.unpaidDaysKey(id)) { it.toDomain() },
    PayWeek.unpaidDaysKey(id)
)
