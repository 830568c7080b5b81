package data.util

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import java.util.Calendar
import java.util.Date

/**
 * Uses the system default time zone, so results follow the device zone.
 */
fun LocalDateTime.toEpochMillis(): Long =
    toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

fun LocalDateTime.toCalendar(): Calendar =
    Calendar.getInstance().apply { timeInMillis = toEpochMillis() }

fun LocalDateTime.toDate(): Date =
    Date(toEpochMillis())

/** Converts [Calendar] month (0-based) to the 1-based month of [LocalDateTime]. */
fun Calendar.fromCalendar(): LocalDateTime =
    LocalDateTime(
        get(Calendar.YEAR),
        get(Calendar.MONTH) + 1,
        get(Calendar.DAY_OF_MONTH),
        get(Calendar.HOUR_OF_DAY),
        get(Calendar.MINUTE),
        get(Calendar.SECOND)
    )

/** The same conversions under the object name that callers reach them by. */
object DateConversions {
    fun toDate(dateTime: LocalDateTime): Date = dateTime.toDate()

    fun toEpochMillis(dateTime: LocalDateTime): Long = dateTime.toEpochMillis()
}
/** A calendar in the default zone set to this date, e.g. for reading its year and month. */
fun Date.toCalendar(): Calendar = Calendar.getInstance().apply { time = this@toCalendar }
