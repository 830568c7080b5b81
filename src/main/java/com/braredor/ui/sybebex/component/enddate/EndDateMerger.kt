package com.braredor.ui.sybebex.component.enddate

import androidx.lifecycle.MutableLiveData
import data.util.toCalendar
import java.util.Calendar
import java.util.Date

object EndDateMerger {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(startDate: androidx.lifecycle.MutableLiveData<java.util.Date?>, endDate: androidx.lifecycle.MutableLiveData<java.util.Date?>) = combineDates(startDate, endDate)

    fun combineDates(
            startDateObs: MutableLiveData<Date?>,
            endDateObs: MutableLiveData<Date?>
    ): MutableLiveData<EndCalendarDataUI?> {
        val dataUIObs = MutableLiveData<EndCalendarDataUI?>()

        val startObserver: (Date?) -> Unit = StartDateObserver(dataUIObs, endDateObs)

        // observeForever has no lifecycle, so these observers stay registered as long as the
        // source LiveData lives.
        startDateObs.observeForever(LiveDataObserverAdapter(startObserver))

        endDateObs.observeForever(LiveDataObserverAdapter(EndDateObserver(startDateObs, dataUIObs)))

        return dataUIObs
    }

    // The end calendar begins on the day after the start date
    internal fun buildEndCalendarData(startDate: Date, selectedDate: Date?): EndCalendarDataUI {

        // The time of day is carried over from startDate.
        val secondCalendar = startDate.toCalendar()

        // add() carries over month and year ends, so the last day of a year gives the first day of
        // the next.
        secondCalendar.add(Calendar.DAY_OF_YEAR, 1)

        val firstDate = secondCalendar.time

        return EndCalendarDataUI(firstDate, selectedDate)
    }
}
