/*
 * A non-null start date rebuilds the end-calendar data with the current end date, which may still
 * be null; a null start is ignored.
 */
package com.braredor.ui.sybebex.component.enddate

import androidx.lifecycle.MutableLiveData
import java.util.Date

internal class StartDateObserver(
        private val dataUIObs: MutableLiveData<EndCalendarDataUI?>,
        private val endDateObs: MutableLiveData<Date?>
) : (Date?) -> Unit {
    override fun invoke(startDate: Date?) = onStartDateChanged(startDate)
    fun onStartDateChanged(startDate: Date?) {
        val safeStartDate = startDate ?: return

        dataUIObs.value = EndDateMerger.buildEndCalendarData(safeStartDate, endDateObs.value)
    }
}
