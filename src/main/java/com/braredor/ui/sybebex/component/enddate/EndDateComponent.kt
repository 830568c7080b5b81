/*
 * End-date calendar that exposes clicked days as state and follows live data with the range's
 * start and selection.
 */
package com.braredor.ui.sybebex.component.enddate

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.ui.sybebex.component.CalendarComponent

interface EndDateComponent : CalendarComponent {
    val endDateState: EndDateState

    fun observeData(dataUIObserver: MutableLiveData<EndCalendarDataUI?>, owner: LifecycleOwner)
}
