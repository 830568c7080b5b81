/*
 * Turns a past-time flag into display data for the start time summary. Each non-null value from
 * isPastTime becomes a new StartTimeSummaryDataUI set on the returned live data. The text and
 * colour come from fixed resources, so only visibility differs between values.
 */
package com.braredor.ui.sybebex.component.starttime.summary

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.braredor.ui.util.getColorCompat
import commonres.ColorIds
import commonres.StringIds

object StartTimeSummaryMapper {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(context: android.content.Context, isPastTime: androidx.lifecycle.MutableLiveData<Boolean>) = mapStartTimeSummary(context, isPastTime)
    fun mapStartTimeSummary(context : Context, isPastTime: MutableLiveData<Boolean>): MutableLiveData<StartTimeSummaryDataUI> {
        val startTimeSummary = MutableLiveData<StartTimeSummaryDataUI>()

        // observeForever takes no lifecycle owner, so this observer stays attached to isPastTime
        // until it is removed.
        isPastTime.observeForever {
            // A null flag is skipped, leaving the previous summary in place.
            it ?: return@observeForever

            startTimeSummary.value = createStartTimeSummaryData(context, it)
        }

        return startTimeSummary
    }

    private fun createStartTimeSummaryData(context: Context, isPastTime: Boolean): StartTimeSummaryDataUI {
        val text = context.getString(StringIds.pastStartTime)
        val color = context.getColorCompat(ColorIds.pastStartTime)
        // For example, true gives View.VISIBLE and false gives View.GONE.
        val visibility = if (isPastTime) View.VISIBLE else View.GONE
        return StartTimeSummaryDataUI(visibility, text, color)
    }
}
