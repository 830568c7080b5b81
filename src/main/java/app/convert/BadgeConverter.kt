package app.convert

import app.model.WeekDay
import app.serial.WeekDaySerial

/**
 * Week day entity from serialized payload.
 */
fun WeekDaySerial.toBadge(): WeekDay = WeekDay(
    id = id,
    localStartTime = localStartTime,
    localEndTime = localEndTime,
    localNumber = localNumber,
    isActive = isActive
)
