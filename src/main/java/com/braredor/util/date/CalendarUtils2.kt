/*
 * Small helpers for java.util.Calendar: two-digit time text, hour and minute set from an "H:m"
 * string, an end time pushed past a start, and Monday-first weekday names with matching indices 0
 * to 6. The name list is built once from the default locale on first read, and every caller gets
 * that same list. CalendarUtils2 wraps these top-level functions as object members, so both call
 * styles reach the same code.
 */
package com.braredor.util.date

import com.braredor.util.capitalizeFirst
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * Compares the DAY_OF_YEAR field alone; the year takes a separate isSameYear call.
 */
fun Calendar.isSameDay(cal: Calendar) = this.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)

fun Calendar.isSameYear(cal: Calendar) = this.get(Calendar.YEAR) == cal.get(Calendar.YEAR)

fun Calendar.formatTime(): String {
    // Pads each field to two digits: hour 9 and minute 5 give "09:05".
    val min = get(Calendar.MINUTE).run { if (this < 10) "0${this}" else toString() }
    val h = get(Calendar.HOUR_OF_DAY).run { if (this < 10) "0${this}" else toString() }
    return "$h:$min"
}

fun Calendar.setTimeFromString(startValue: String) {
    // Only the first two parts are read and parsed with toInt, so "14:30" sets 14 and 30, fewer
    // than two parts throws, and the date, seconds and milliseconds stay as they were.
    startValue.split(":").apply {
        set(Calendar.HOUR_OF_DAY, this[0].toInt())
        set(Calendar.MINUTE, this[1].toInt())
    }
}

/** The legacy payment page's form: puts the "H:m" time on the calendar's date. */
fun applyTime(calendar: Calendar, time: String) = calendar.setTimeFromString(time)

fun ensureEndAfterStart(startDatePost: Calendar, endDatePost: Calendar) {
    // Equal times also count as not after; end moves ahead by one day, once, e.g. start 22:00 and
    // end 06:00 that day make end 06:00 the next day.
    if (startDatePost.timeInMillis >= endDatePost.timeInMillis) {
        endDatePost.add(Calendar.DAY_OF_YEAR, 1)
    }
}

fun getWeekDayIndices(): Array<Int> = arrayOf(0, 1, 2, 3, 4, 5, 6)
fun getToday(): Calendar = Calendar.getInstance().apply { CalendarUtils.resetTime(this) }

private val weekdayNamesLazy: ArrayList<String> by lazy {
    val res = arrayListOf<String>()
    // weekdays is indexed by Calendar constants with SUNDAY as 1, so the when below maps positions
    // 0 to 6 to Monday through Sunday.
    DateFormatSymbols(Locale.getDefault()).weekdays.run {
        for (index in 0..6) {
            res.add(
                when (index) {
                    0 -> get(Calendar.MONDAY).capitalizeFirst()
                    1 -> get(Calendar.TUESDAY).capitalizeFirst()
                    2 -> get(Calendar.WEDNESDAY).capitalizeFirst()
                    3 -> get(Calendar.THURSDAY).capitalizeFirst()
                    4 -> get(Calendar.FRIDAY).capitalizeFirst()
                    5 -> get(Calendar.SATURDAY).capitalizeFirst()
                    else -> get(Calendar.SUNDAY).capitalizeFirst()
                }
            )
        }
    }
    res
}

fun getWeekdayNames(): ArrayList<String> = weekdayNamesLazy

/** The helpers above under the object name their callers use. */
object CalendarUtils2 {
    val today: Calendar
        get() = getToday()

    fun today(): Calendar = getToday()

    val weekDayIndices: Array<Int>
        get() = getWeekDayIndices()

    /**
     * Without this JvmName the property getter would clash with the getWeekdayNames function below
     * on the JVM.
     */
    @get:JvmName("weekdayNamesValue")
    val weekdayNames: ArrayList<String>
        get() = getWeekdayNames()

    fun getWeekdayNames(): ArrayList<String> = weekdayNamesLazy

    fun formatTime(calendar: Calendar): String = calendar.formatTime()

    fun isSameDay(first: Calendar, second: Calendar) = first.isSameDay(second)

    fun isSameYear(first: Calendar, second: Calendar) = first.isSameYear(second)
}
