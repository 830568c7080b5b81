/*
 * endDateState is a getter, so each read runs createEndDateState again, building a new state and
 * setting a new calendar listener.
 */
package com.braredor.ui.sybebex.component.enddate

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.ui.sybebex.component.BaseCalendarComponent

class EndDateComponentImpl(view: View) : EndDateComponent, BaseCalendarComponent(view) {

    override val endDateState get() = createEndDateState()

    override fun observeData(dataUIObserver: MutableLiveData<EndCalendarDataUI?>, owner: LifecycleOwner) = observeEndDate(dataUIObserver, owner)
}
