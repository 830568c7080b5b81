package com.braredor.util.date

import java.util.Calendar
import java.util.Date

/**
 * Calendar helpers for the date pickers and sybebex forms. The day cuts change the given calendar
 * in place: start of day is 00:00:00.000, end of day 23:59:59.999.
 */
object CalendarUtils {

    fun now(): Calendar = Calendar.getInstance()

    fun newCalendar(): Calendar = Calendar.getInstance()

    fun toCalendar(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    fun calendarOf(date: Date): Calendar = toCalendar(date)

    fun toStartOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    fun toEndOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
    }

    fun resetTime(calendar: Calendar) = toStartOfDay(calendar)

    fun clearTime(calendar: Calendar) = toStartOfDay(calendar)

    // A period runs from the start of its first day to the end of its last day.
    fun toPeriodStart(calendar: Calendar) = toStartOfDay(calendar)

    fun toPeriodEnd(calendar: Calendar) = toEndOfDay(calendar)
}

// The receiver form the start date calendar calls: midnight of the same day.
fun Calendar.clearTime() = CalendarUtils.clearTime(this)

// The end date calendar's name for it: the picked day at midnight.
fun Calendar.normalizeDay() = CalendarUtils.toStartOfDay(this)
