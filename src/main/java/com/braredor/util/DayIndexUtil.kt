package com.braredor.util

import java.util.Calendar

object DayIndexUtil {
    /**
     * The week-day key of the schedules, Monday first: Monday gives 0 and Sunday 6.
     */
    fun dayIndex(calendar: Calendar): Int = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
}

// The receiver form the week-day picker calls.
fun Calendar.dayIndex(): Int = DayIndexUtil.dayIndex(this)

// The property form (sybebex schedule day rows).
val Calendar.dayIndex: Int get() = dayIndex()
