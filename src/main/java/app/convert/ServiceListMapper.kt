package app.convert

import app.model.PayWeek
import app.serial.ChargeSerial
import app.serial.PayDaySerial
import app.serial.PayWeekSerial

/**
 * The lists are built under their InfoListKey ids, while chargesKey and unpaidDaysKey are stored
 * separately.
 */
fun PayWeekSerial.toDomain(): PayWeek = PayWeek(
    id,
    weekNumber,
    year,
    charges?.toDomain(PayWeek.chargesInfoListKey(id)) { (it as ChargeSerial).toTitle() },
    PayWeek.chargesKey(id),
    unpaidDays?.toDomain(PayWeek.unpaidDaysInfoListKey(id)) { (it as PayDaySerial).toDomain() },
    PayWeek.unpaidDaysKey(id)
)
