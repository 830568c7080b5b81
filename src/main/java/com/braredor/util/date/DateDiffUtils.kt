package com.braredor.util.date

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object DateDiffUtils {
    /**
     * Whole calendar days from start to end, times of day ignored: Monday 23:00 to Tuesday 01:00
     * is 1. Negative when end is before start.
     */
    fun daysBetween(start: Calendar, end: Calendar): Int {
        val from = (start.clone() as Calendar).apply { CalendarUtils.toStartOfDay(this) }
        val to = (end.clone() as Calendar).apply { CalendarUtils.toStartOfDay(this) }
        // Rounded, so a daylight-saving hour does not drop a day.
        return Math.round((to.timeInMillis - from.timeInMillis) / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
    }

    fun daysBetween(start: Date, end: Date): Int =
        daysBetween(Calendar.getInstance().apply { time = start }, Calendar.getInstance().apply { time = end })

    private fun hourOf(date: Date): Int = Calendar.getInstance().apply { time = date }.get(Calendar.HOUR_OF_DAY)

    /** Saturday or Sunday (the holiday covers). */
    fun isWeekend(date: Date): Boolean =
        Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_WEEK).let {
            it == Calendar.SATURDAY || it == Calendar.SUNDAY
        }

    /** A night start: from 22:00 to 04:59 (the punctual night cover). */
    fun isLate(date: Date): Boolean = hourOf(date).let { it >= 22 || it < 5 }

    /** A working-day start: from 09:00 to 17:59 (the punctual daytime cover). */
    fun isDayTime(date: Date): Boolean = hourOf(date) in 9..17

    /** An end from 18:00 on (the punctual evening cover). */
    fun isEvening(date: Date): Boolean = hourOf(date) >= 18
}
