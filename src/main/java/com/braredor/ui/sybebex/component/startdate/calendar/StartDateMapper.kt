package com.braredor.ui.sybebex.component.startdate.calendar

import androidx.lifecycle.MutableLiveData
import com.braredor.util.date.clearTime
import java.util.Calendar
import java.util.Date

object StartDateMapper {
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
