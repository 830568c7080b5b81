/*
 * Contract for a month calendar with a title and back and forward arrows: the four views, setup,
 * refreshing against a start date, and hiding or showing.
 */
package com.braredor.ui.sybebex.component

import android.widget.ImageView
import android.widget.TextView
import com.braredor.widget.CompactCalendarView
import java.util.Calendar
import java.util.Date

interface CalendarComponent {
    val backButton: ImageView
    val forwardButton: ImageView
    val titleView: TextView
    val calendarView: CompactCalendarView

    fun initialize()
    fun updateRange(selectedDate: Date, startDate: Date)
    fun updateSelectedDate(selectedDate: Date, startCalendar: Calendar)
    fun hideCalendar()
    fun showCalendar()
}
