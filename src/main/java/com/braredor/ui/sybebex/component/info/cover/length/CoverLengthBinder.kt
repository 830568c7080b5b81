/*
 * Turns a start time and an end time, each held in its own live data, into the text and visibility
 * of a length subtitle. Whenever either source changes, lengthData pairs the new value with the
 * other source's current value and passes both to formatLength, which writes one result into a
 * shared output live data. create accepts nullable sources and forwards them to lengthData.
 */
package com.braredor.ui.sybebex.component.info.cover.length

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import sharedresources.StringIds

object CoverLengthBinder {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(context: android.content.Context, startTime: androidx.lifecycle.MutableLiveData<String?>, endTime: androidx.lifecycle.MutableLiveData<String?>) = lengthData(context, startTime as androidx.lifecycle.MutableLiveData<String>, endTime as androidx.lifecycle.MutableLiveData<String>)

    /**
     * The returned live data stays empty until either source emits. observeForever has no
     * lifecycle owner, so both observers stay attached until they are removed.
     */
    fun lengthData(context: Context, startStartTime: MutableLiveData<String>, startEndTime: MutableLiveData<String>): MutableLiveData<InfoCoverSubtitleLengthDataUI> {
        val dataUIObs = MutableLiveData<InfoCoverSubtitleLengthDataUI>()
        startStartTime.observeForever {
            dataUIObs.value = formatLength(context, it, startEndTime.value)
        }
        startEndTime.observeForever {
            dataUIObs.value = formatLength(context,startStartTime.value, it)
        }
        return dataUIObs
    }

    private fun formatLength(context: Context, startTime: String?, endTime: String?): InfoCoverSubtitleLengthDataUI {
        val startStartLength = startTime?.replace(":", "h")
        val endEndLength = endTime?.replace(":", "h")
        // If either time is missing or empty, the subtitle is hidden with empty text. Otherwise
        // each time must hold hours, then minutes, separated by ':' or 'h'.
        return if (startStartLength != null && endEndLength != null && startStartLength.isNotEmpty() && endEndLength.isNotEmpty()) {
            val start = startStartLength.split("h")
            val startTimeMin = start[0].toInt() * 60 + start[1].toInt()
            val end = endEndLength.split("h")
            val endTimeMin = end[0].toInt() * 60 + end[1].toInt()
            val rawDiff = endTimeMin - startTimeMin
            // an end time at or before the start time falls on the next day
            val finalMinDiff = if (rawDiff > 0) rawDiff else rawDiff + 24 * 60
            val hours = finalMinDiff / 60
            val minutes = finalMinDiff % 60
            InfoCoverSubtitleLengthDataUI(View.VISIBLE, if (minutes == 0) context.getString(StringIds.lengthHours, hours.toString()) else context.getString(StringIds.lengthHoursMinutes, hours.toString(), minutes.toString()))
        } else {
            InfoCoverSubtitleLengthDataUI(View.GONE, "")
        }
    }
}
