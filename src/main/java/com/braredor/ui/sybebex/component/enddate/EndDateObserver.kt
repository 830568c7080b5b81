/*
 * When both the end date and the current start date are non-null, publishes new end-calendar data
 * built from them; a null in either leaves the output unchanged.
 */
package com.braredor.ui.sybebex.component.enddate

import androidx.lifecycle.MutableLiveData
import java.util.Date

internal class EndDateObserver(
        private val startDateObs: MutableLiveData<Date?>,
        private val dataUIObs: MutableLiveData<EndCalendarDataUI?>
) : (Date?) -> Unit {
    override fun invoke(endDate: Date?) {
        onEndDateChanged(endDate)
    }

    fun onEndDateChanged(endDate: Date?) {
        val safeEndDate = endDate ?: return

        val safeStartDate = startDateObs.value ?: return

        dataUIObs.value = EndDateMerger.buildEndCalendarData(safeStartDate, safeEndDate)
    }
}
