/*
 * Connects the end-date calendar widget to live data in both directions. The state builder listens
 * to the widget: a month change refreshes the arrows and title against the widget's today date,
 * and a day click is emitted into a new live data held by EndDateState. The observer side first
 * initializes the views, then follows distinct EndCalendarDataUI values, moving the widget's today
 * and current dates to match and refreshing the range.
 */
package com.braredor.ui.sybebex.component.enddate

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.braredor.util.date.normalizeDay
import data.util.toCalendar
import com.braredor.util.distinctLiveData
import com.braredor.util.emitEvent
import com.braredor.widget.CompactCalendarView
import java.util.Date

internal fun EndDateComponent.createEndDateState(): EndDateState {
    val endDateObs = MutableLiveData<Date?>()

    calendarView.setListener(object : CompactCalendarView.CompactCalendarListener {
        override fun onMonthChanged(firstDayOfNewMonth: Date) {
            // The widget's today date acts as the start month, so paging back to it hides the back
            // arrow again.
            val currentDate = calendarView.todayDate
            updateRange(firstDayOfNewMonth, currentDate)
        }

        override fun onDayClicked(dayClick: Date) {
            val nowCalendar = calendarView.todayDate
            val nowTime = nowCalendar.time
            var returnValue = dayClick

            // Only days from today onward are normalized
            if (dayClick.time >= nowTime) {
                val clickCalendar = dayClick.toCalendar()

                clickCalendar.normalizeDay()
                returnValue = clickCalendar.time
            }

            // Days before today's time are emitted exactly as the widget gave them.
            endDateObs.emitEvent(returnValue)
        }
    })

    return EndDateState(endDateObs)
}

internal fun EndDateComponent.observeEndDate(
        dataUIObserver: MutableLiveData<EndCalendarDataUI?>,
        owner: LifecycleOwner
) {
    initialize()

    dataUIObserver
            .distinctLiveData()
            .observe(owner, Observer { applyEndDateData(it) })
}

private fun EndDateComponent.applyEndDateData(data: EndCalendarDataUI?) {
    if (data == null)
        return

    // The range is refreshed here only when a selection exists; if the selection also changed, the
    // check below refreshes it a second time with the same pair.
    if (calendarView.todayDate != data.firstDate) {
        calendarView.todayDate = data.firstDate

        data.selectedDate?.let { updateRange(it, data.firstDate) }
    }

    if (null != data.selectedDate && calendarView.currentDate != data.selectedDate) {
        calendarView.currentDate = data.selectedDate

        updateRange(data.selectedDate, data.firstDate)
    }
}
