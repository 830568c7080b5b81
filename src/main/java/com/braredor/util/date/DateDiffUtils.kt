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

    /** Saturday or Sunday, in the device's calendar. */
    fun isWeekend(date: Date): Boolean =
        Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_WEEK).let { it == Calendar.SATURDAY || it == Calendar.SUNDAY }

    /** A start from 22:00 to before 05:00: a night's babysitting. */
    fun isLate(date: Date): Boolean = hourOf(date).let { it >= 22 || it < 5 }

    /** A start from 10:00 to before 17:00: a babysitting in the day. */
    fun isDayTime(date: Date): Boolean = hourOf(date) in 10..16

    private fun hourOf(date: Date): Int = Calendar.getInstance().apply { time = date }.get(Calendar.HOUR_OF_DAY)
}
