/*
 * Binds the calendar, title and two arrow views from the given root view to CalendarComponent and
 * sends every call to the shared default extensions. Each view is looked up by id only on its
 * first read, so the root must already contain those ids by then.
 */
package com.braredor.ui.sybebex.component

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.braredor.widget.CompactCalendarView
import res.ViewIds
import java.util.Calendar
import java.util.Date

abstract class BaseCalendarComponent(view: View) : CalendarComponent {

    override val calendarView: CompactCalendarView by lazy {
        view.findViewById<CompactCalendarView>(ViewIds.calendarView)
    }

    override val titleView by lazy { view.findViewById<TextView>(ViewIds.titleView) }

    override val forwardButton: ImageView by lazy { view.findViewById<ImageView>(ViewIds.forwardButton) }

    override val backButton: ImageView by lazy { view.findViewById<ImageView>(ViewIds.backButton) }

    override fun initialize() = initializeDefault()

    override fun showCalendar() = showCalendarDefault()

    /**
     * The default turns startDate into a Calendar and calls back through updateSelectedDate, so
     * overriding updateSelectedDate also changes what updateRange does.
     */
    override fun updateRange(selectedDate: Date, startDate: Date) = updateRangeDefault(selectedDate, startDate)

    override fun updateSelectedDate(selectedDate: Date, startCalendar: Calendar) = updateForSelectedDate(selectedDate, startCalendar)

    override fun hideCalendar() = hideCalendarDefault()
}
