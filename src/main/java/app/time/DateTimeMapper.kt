package app.time

import data.util.fromCalendar
import data.util.toCalendar
import data.util.toDate
import data.util.toEpochMillis
import java.util.Calendar
import java.util.Date

/**
 * The Birthday conversions of data.util under the object name the sybebex form uses; all follow
 * the device time zone.
 */
object DateTimeMapper {
    fun toEpochMillis(time: Birthday): Long = time.toEpochMillis()

    fun toCalendar(time: Birthday): Calendar = time.toCalendar()

    fun toDate(time: Birthday): Date = time.toDate()

    fun fromCalendar(calendar: Calendar): Birthday = calendar.fromCalendar()

    /** A date's epoch millis as a Birthday (the child form's birth date). */
    fun fromMillis(millis: Long): Birthday = Calendar.getInstance().apply { timeInMillis = millis }.fromCalendar()
}
