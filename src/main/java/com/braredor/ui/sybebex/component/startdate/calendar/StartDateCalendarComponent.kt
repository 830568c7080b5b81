/*
 * Connects a calendar widget to the start date form in both directions: tapped days flow out as
 * live data, and an observed start date flows back in to set the shown date. createStartDateUi
 * installs the widget listener and returns StartDateData around a fresh live data. bindStartDate
 * initializes the component, sets todayDate, hides the calendar and then follows the start date.
 * Both paths call updateRange with todayDate, which bindStartDate sets.
 */
package com.braredor.ui.sybebex.component.startdate.calendar

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.braredor.ui.sybebex.component.CalendarComponent
import com.braredor.util.date.clearTime
import com.braredor.util.emitEvent
import com.braredor.widget.CompactCalendarView
import java.util.Calendar
import java.util.Date

interface StartDateCalendarComponent : CalendarComponent {
    fun createStartDateUi(): StartDateData

    // The start date page reads the tapped days through this; each read sets a new listener.
    val startDateUi: StartDateData get() = createStartDateUi()
    fun bindStartDate(startDateObserver: MutableLiveData<StartCalendarDataUI>, owner: LifecycleOwner)

    private object StartDateCalendarHelper {
        // Each call builds a new live data, and only the listener set here writes to it.
        fun createStartDateUi(component: StartDateCalendarComponent): StartDateData {
            val startDate = MutableLiveData<Date>()
            component.calendarView.setListener(object : CompactCalendarView.CompactCalendarListener {
                override fun onDayClick(dayClick: Date) {
                    startDate.emitEvent(dayClick)
                }

                // Scrolling hands the new month's first day and todayDate to updateRange.
                override fun onMonthScroll(firstDayOfNewMonth: Date) {
                    val today = component.calendarView.todayDate
                    component.updateRange(firstDayOfNewMonth, today)
                }
            })
            return StartDateData(startDate)
        }

        private fun getTodayCalendar(component: StartDateCalendarComponent): Calendar {
            return Calendar.getInstance().apply { clearTime() }
        }

        fun bindStartDate(
            component: StartDateCalendarComponent,
            startDateObserver: MutableLiveData<StartCalendarDataUI>,
            owner: LifecycleOwner
        ) {
            // initialize runs first. Then todayDate is set before observing, so every updateRange
            // call from the observer gets today with clearTime applied.
            component.initialize()
            component.calendarView.todayDate = getTodayCalendar(component).time
            component.hideCalendar()
            startDateObserver.observe(owner, Observer {
                val startDate = it?.startDate

                // A null start date still goes to currentDate. Only a non-null one also updates
                // the range.
                component.calendarView.currentDate = startDate

                startDate?.let {
                    val today = component.calendarView.todayDate
                    component.updateRange(it, today)
                }
            })
        }
    }

    /**
     * Delegates both methods to the private helper, passing itself as the component.
     */
    class StartDateCalendarImpl(view: View) : com.braredor.ui.sybebex.component.BaseCalendarComponent(view), StartDateCalendarComponent {
        override fun createStartDateUi(): StartDateData {
            return StartDateCalendarHelper.createStartDateUi(this)
        }

        override fun bindStartDate(startDateObserver: MutableLiveData<StartCalendarDataUI>, owner: LifecycleOwner) {
            StartDateCalendarHelper.bindStartDate(this, startDateObserver, owner)
        }
    }
}
