/*
 * Turns a start date and two optional time strings, each held in live data, into one
 * InfoCoverTitleTimeData. bindObservers puts a forever observer on each source and returns a new
 * MutableLiveData. Every accepted emission rebuilds the whole value through buildInfo, using the
 * current values of the other sources. Nothing is emitted until the date is non-null.
 */
package com.braredor.ui.sybebex.component.info.cover.time

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braredor.util.capitalizeFirst
import com.braredor.util.date.formatWeekdayShortDate
import com.braredor.util.dpToPx
import java.util.Date

object CoverTimeBinder {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(context: android.content.Context, startDate: androidx.lifecycle.LiveData<java.util.Date?>, startTime: androidx.lifecycle.LiveData<String?>, endTime: androidx.lifecycle.LiveData<String?>) = bindObservers(context, startDate, startTime, endTime)

    /**
     * The date text is the short weekday date with its first letter capitalised. A missing time
     * becomes empty text, and the padding is 24 dp only when both times are non-null and
     * non-empty, else 36 dp.
     */
    private fun buildInfo(context: Context, date: Date, startTime: String?, endTime: String?): InfoCoverTitleTimeData {
        val startDateText = capitalizeFirst(formatWeekdayShortDate(date))
        // Time views are only visible when both times are set
        val startTimeVisibility = if (startTime != null && endTime != null) {
            // Hidden views are INVISIBLE, so they still keep their space.
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        val endTimeVisibility = if (startTime != null && endTime != null) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        val atTimeVisibility = if (startTime != null && endTime != null) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        val separatorTimeVisibility = if (startTime != null && endTime != null) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        val startTimeWithH = startTime?.replace(":", "h")
        val endTimeWithH = endTime?.replace(":", "h")
        // For example, start "09:30" with end null gives four INVISIBLE views, texts "09:30" and
        // "", and 36 dp; start "09:30" with end "10:00" makes all four VISIBLE with 24 dp.
        return InfoCoverTitleTimeData(startDateText, startTimeVisibility, startTime ?: "", endTimeVisibility, endTime ?: "", atTimeVisibility, separatorTimeVisibility, (if (!startTimeWithH.isNullOrEmpty() && !endTimeWithH.isNullOrEmpty()) dpToPx(24.0f, context) else dpToPx(36.0f, context)).toInt())
    }

    fun bindObservers(context: Context, startDateObserver: LiveData<Date?>, startTimeObserver: LiveData<String?>, endTimeObserver: LiveData<String?>): MutableLiveData<InfoCoverTitleTimeData> {
        val dataUIObs = MutableLiveData<InfoCoverTitleTimeData>()
        // observeForever and setting value need the main thread; a date that is already set fires
        // this observer at once and builds the first data.
        startDateObserver.observeForever { newData ->
            if (newData == null) {
                return@observeForever
            }
            dataUIObs.value = buildInfo(context, newData, startTimeObserver.value, endTimeObserver.value)
        }
        // A time that becomes null is ignored, so the old data stays until another source emits.
        startTimeObserver.observeForever { newData ->
            if (newData == null) {
                return@observeForever
            }
            val value = startDateObserver.value ?: return@observeForever
            dataUIObs.value = buildInfo(context, value, newData, endTimeObserver.value)
        }
        endTimeObserver.observeForever { newData ->
            if (newData == null) {
                return@observeForever
            }
            val value = startDateObserver.value ?: return@observeForever
            dataUIObs.value = buildInfo(context, value, startTimeObserver.value, newData)
        }
        return dataUIObs
    }
}
