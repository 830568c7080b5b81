/*
 * Declares date texts for nullable LocalDateTime values, one method per display pattern.
 * Implementers supply only getWeekdays2, and the default getWeekDaysLetters derives the letters
 * from it. The companion reads the system clock, giving wall times in the system default zone.
 */
package com.braredor.kmm.ui

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

interface DateFormatter {
    /**
     * Get the locale weekday names from Monday to Sunday
     */
    fun getWeekdays2(): Array<String>
    /** The first letter of each weekday name, Monday to Sunday. */
    fun getWeekDaysLetters(): Array<String> = getWeekdays2().map { it.take(1).uppercase() }.toTypedArray()
    fun formatWeekday(date: LocalDateTime?): String
    fun formatDayMonth(date: LocalDateTime?): String
    fun formatWeekdayDayMonth(date: LocalDateTime?): String
    fun formatFullDate(date: LocalDateTime?): String
    fun formatDate(date: LocalDateTime?): String
    fun formatLongDate(date: LocalDateTime?): String
    fun formatTime(date: LocalDateTime?): String
    fun formatYear(date: LocalDateTime?): String
    fun formatMonthYear(date: LocalDateTime?): String

    companion object DateFormatterCompanion {
        fun now(): LocalDateTime {
            // Wall time in the system default zone, so the result follows that zone's setting.
            return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        }

        fun clock(): Instant {
            return Clock.System.now()
        }

        /**
         * Takes today's date in the system zone and sets the time to 00:00, e.g. 14:37 on any day
         * gives that same day at 00:00.
         */
        fun startOfToday(): LocalDateTime {
            return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.atTime(LocalTime(0, 0))
        }

        /**
         * Reads the receiver as a UTC wall time and returns the same instant as wall time in the
         * system zone, e.g. 12:00 becomes 14:00 in a UTC+2 zone; the result is still a
         * LocalDateTime.
         */
        fun LocalDateTime.toLocalTime(): LocalDateTime {
            return toInstant(TimeZone.UTC).toLocalDateTime(TimeZone.currentSystemDefault())
        }
    }
}
