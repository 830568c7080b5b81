package app.time

import kotlinx.datetime.LocalDateTime
import data.util.fromCalendar
import data.util.toCalendar
import data.util.toDate
import data.util.toEpochMillis
import java.util.Calendar
import java.util.Date

/**
 * The LocalDateTime conversions of data.util under the object name the sybebex form uses; all follow
 * the device time zone.
 */
object DateTimeMapper {
    fun toEpochMillis(time: LocalDateTime): Long = time.toEpochMillis()

    fun toCalendar(time: LocalDateTime): Calendar = time.toCalendar()

    fun toDate(time: LocalDateTime): Date = time.toDate()

    fun fromCalendar(calendar: Calendar): LocalDateTime = calendar.fromCalendar()

    /** A date's epoch millis as a LocalDateTime (the child form's birth date). */
    fun fromMillis(millis: Long): LocalDateTime = Calendar.getInstance().apply { timeInMillis = millis }.fromCalendar()
}
