package com.braredor.ui.sybebex.component.startdate.calendar

import androidx.lifecycle.MutableLiveData
import com.braredor.util.date.clearTime
import java.util.Calendar
import java.util.Date

object StartDateMapper {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(startDate: androidx.lifecycle.MutableLiveData<java.util.Date?>) = mapStartDate(startDate as androidx.lifecycle.MutableLiveData<java.util.Date>)
    fun mapStartDate(startDate: MutableLiveData<Date>): MutableLiveData<StartCalendarDataUI> {
        val startDataUI = MutableLiveData<StartCalendarDataUI>()

        // This observer is never removed, so startDate keeps startDataUI referenced for its whole
        // lifetime.
        startDate.observeForever {
            // A null date falls back to today at midnight, so every emitted value carries a
            // non-null date.
            val date = it ?: Calendar.getInstance().apply { clearTime() }.time
            startDataUI.value = newStartCalendarData(date)
        }

        return startDataUI
    }

    private fun newStartCalendarData(date: Date): StartCalendarDataUI {
        return StartCalendarDataUI(date)
    }
}

// The name the form view model imports.
typealias StartDateCalendarMapper = StartDateMapper
