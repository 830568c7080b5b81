/*
 * Formats LocalDateTime values with java.text patterns in the default locale. Each public format
 * method turns the date into a java.util.Date through the system zone, then hands it to a private
 * overload bound to one lazily built SimpleDateFormat. A null date yields an empty string at every
 * entry point.
 */
package com.braredor.kmm.ui

import logging.Logger
import com.braredor.kmm.util.StringCase
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

class DateFormatterImpl: DateFormatter {
    /**
     * Read once at construction, so the patterns below keep this locale; getWeekdays2 reads the
     * default locale afresh on each call.
     */
    private val locale = Locale.getDefault()

    /**
     * Lazy, so each pattern object is built only on its first use.
     */
    private val weekdayFormat by lazy { SimpleDateFormat("EE", locale) }
    /**
     * Day comes first, e.g. 3 April prints 03/04.
     */
    private val dayMonthFormat by lazy { SimpleDateFormat("dd/MM", locale) }
    private val weekdayDayMonthFormat by lazy { SimpleDateFormat("EE d MMMM", locale) }
    private val fullDateFormat by lazy { SimpleDateFormat("EE dd MMMM yyyy", locale) }
    private val dateFormat by lazy { SimpleDateFormat("dd/MM/yyyy", locale) }
    private val longDateFormat by lazy { SimpleDateFormat("d MMMM yyyy", locale) }
    /**
     * HH is the 24-hour clock, e.g. 9:05 pm prints 21:05.
     */
    private val timeFormat by lazy { SimpleDateFormat("HH:mm", locale) }
    private val yearFormat by lazy { SimpleDateFormat("yyyy", locale) }
    private val monthYearFormat by lazy { SimpleDateFormat("MMMM yyyy", locale) }

    override fun getWeekdays2(): Array<String> {
        val symbols = DateFormatSymbols(Locale.getDefault())
        // This array is indexed by Calendar constants: index 0 is unused and SUNDAY is 1, so the
        // list below reorders the names to start on Monday.
        val weekdays = symbols.weekdays
        // Falls back to seven fixed letters, Monday to Sunday, when no array is returned.
        if (weekdays == null) {
            return arrayOf("M", "T", "W", "T", "F", "S", "S")
        }
        // Looks up each Calendar constant in Monday-to-Sunday order and passes that name through
        // StringCase.uppercaseFirstChar.
        return listOf(
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY,
            Calendar.SUNDAY
        ).map { StringCase.uppercaseFirstChar(weekdays[it]) }.toTypedArray()
    }

    override fun formatWeekday(date: LocalDateTime?): String {
        return date?.toDate()?.let { formatWeekday(it) } ?: ""
    }

    override fun formatDayMonth(date: LocalDateTime?): String {
        return date?.toDate()?.let { formatDayMonth(it) } ?: ""
    }

    override fun formatWeekdayDayMonth(date: LocalDateTime?): String {
        // Unlike its siblings, it also passes the original date so that the error log can show it.
        return date?.toDate()?.let { formatWeekdayDayMonth(it, date) } ?: ""
    }

    override fun formatFullDate(date: LocalDateTime?): String {
        return date?.toDate()?.let { formatFullDate(it) } ?: ""
    }


    override fun formatDate(date: LocalDateTime?): String {
        return date?.toDate()?.let { formatDate(it) } ?: ""
    }

    override fun formatLongDate(date: LocalDateTime?): String {
        return date?.toDate()?.let { formatLongDate(it) } ?: ""
    }

    override fun formatTime(date: LocalDateTime?): String {
        return date?.toDate()?.let { formatTime(it) } ?: ""
    }

    override fun formatYear(date: LocalDateTime?): String {
        return date?.toDate()?.let { formatYear(it) } ?: ""
    }

    override fun formatMonthYear(date: LocalDateTime?): String {
        return date?.toDate()?.let { formatMonthYear(it) } ?: ""
    }

    /**
     * Reads the wall time in the system zone, and SimpleDateFormat prints in the JVM default zone
     * as well, so the printed fields match the input fields.
     */
    private fun LocalDateTime.toDate() = Date(toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds())

    private fun formatWeekday(date: Date) = weekdayFormat.format(date)
    private fun formatDayMonth(date: Date) = dayMonthFormat.format(date)
    /**
     * Only this pattern catches ArrayIndexOutOfBoundsException: it logs the source date and
     * returns "?" instead of throwing.
     */
    private fun formatWeekdayDayMonth(date: Date, source: LocalDateTime?) = try {
        weekdayDayMonthFormat.format(date)
    } catch (e: ArrayIndexOutOfBoundsException) {
        Logger.e("Error parsing date:{$source} under form: {EE d MMMM}")
        "?"
    }
    private fun formatFullDate(date: Date) = fullDateFormat.format(date)
    private fun formatDate(date: Date) = dateFormat.format(date)
    private fun formatLongDate(date: Date) = longDateFormat.format(date)
    private fun formatTime(date: Date) = timeFormat.format(date)
    private fun formatYear(date: Date) = yearFormat.format(date)
    private fun formatMonthYear(date: Date) = monthYearFormat.format(date)

}
