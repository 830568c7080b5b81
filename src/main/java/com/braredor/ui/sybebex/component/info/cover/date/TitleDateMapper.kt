/*
 * Combines start and end date live data into one MutableLiveData of formatted title texts.
 * combineDateObservers registers a permanent observer on each source. When either source changes,
 * its observer reads the other source's current value. Once both are non-null, it formats both
 * dates with formatDateSlash and sets the result. Until then the result holds no value.
 */
package com.braredor.ui.sybebex.component.info.cover.date

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braredor.util.date.formatDateSlash
import java.util.Date

internal object TitleDateMapper {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(startDate: androidx.lifecycle.LiveData<java.util.Date?>, endDate: androidx.lifecycle.LiveData<java.util.Date?>) = combineDateObservers(startDate as androidx.lifecycle.LiveData<java.util.Date>, endDate as androidx.lifecycle.LiveData<java.util.Date>)

    private fun toTitleData(start: Date, end: Date): InfoCoverTitleDateDataUI {
        val startDateText = start.formatDateSlash()
        val endDateText = end.formatDateSlash()
        return InfoCoverTitleDateDataUI(startDateText, endDateText)
    }

    fun combineDateObservers(startDateObserver: LiveData<Date>, endDateObserver: LiveData<Date>): MutableLiveData<InfoCoverTitleDateDataUI> {
        val dataUIObs: MutableLiveData<InfoCoverTitleDateDataUI> = MutableLiveData()

        // Emits only once both dates are set
        val onStartDateChanged: (Date?) -> Unit = onStart@{ start ->
            start ?: return@onStart
            // For example, if start is set while end has no value, nothing is emitted; when end is
            // set later, onEndDateChanged reads the stored start and emits both texts.
            val end = endDateObserver.value ?: return@onStart
            dataUIObs.value = toTitleData(start, end)
        }
        // observeForever runs the observer at once if the source already holds a value, so a pair
        // set before this call is emitted immediately; like the value assignments, it must run on
        // the main thread.
        startDateObserver.observeForever(onStartDateChanged)

        val onEndDateChanged: (Date?) -> Unit = onEnd@{ end ->
            end ?: return@onEnd
            val start = startDateObserver.value ?: return@onEnd
            dataUIObs.value = toTitleData(start, end)
        }
        endDateObserver.observeForever(onEndDateChanged)

        return dataUIObs
    }

}
