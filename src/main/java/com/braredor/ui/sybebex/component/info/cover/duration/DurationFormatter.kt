/*
 * Turns a category and a start and end date, each held in live data, into a duration subtitle.
 * createDurationLiveData registers a forever observer on each of the three sources. Whichever
 * source fires reads the other two current values and, when both dates exist and start is before
 * end, rebuilds the text through buildDurationText. That method decides whether a span is shown at
 * all and wraps it in the subtitle string. formatSpan breaks the day count into years, months,
 * weeks and days and keeps the two largest units present.
 */
package com.braredor.ui.sybebex.component.info.cover.duration

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braredor.util.date.CalendarUtils
import com.braredor.util.date.CalendarUtils2
import com.braredor.util.date.DateDiffUtils
import app.account.SybebexType
import texts.StringIds
import java.util.Date

object DurationFormatter {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(context: android.content.Context, category: androidx.lifecycle.LiveData<app.account.SybebexType?>, startDate: androidx.lifecycle.LiveData<java.util.Date?>, endDate: androidx.lifecycle.LiveData<java.util.Date?>) =
        createDurationLiveData(context, category, startDate as androidx.lifecycle.LiveData<java.util.Date>, endDate as androidx.lifecycle.LiveData<java.util.Date>)

    /**
     * The returned live data stays null until all three sources first give a usable pair of dates.
     * After that, a skipped update leaves the last text in place rather than clearing it. The
     * observers use observeForever, so they fire without any lifecycle owner.
     */
    fun createDurationLiveData(
        context: Context,
        categoryObserver: LiveData<SybebexType?>,
        startDateObserver: LiveData<Date>,
        endDateObserver: LiveData<Date>
    ): MutableLiveData<DurationText?> {
        val result = MutableLiveData<DurationText?>()

        // A category change reuses the stored dates. A missing date, or a start at or after the
        // end, drops the update, so equal times also give no text.
        categoryObserver.observeForever { category ->
            val start = startDateObserver.value ?: return@observeForever
            val end = endDateObserver.value ?: return@observeForever
            if (start.time >= end.time) return@observeForever
            result.value = buildDurationText(context, start, end, category)
        }
        startDateObserver.observeForever { start ->
            if (start == null) return@observeForever
            val end = endDateObserver.value ?: return@observeForever
            if (start.time >= end.time) return@observeForever
            result.value = buildDurationText(context, start, end, categoryObserver.value)
        }
        endDateObserver.observeForever { end ->
            if (end == null) return@observeForever
            val start = startDateObserver.value ?: return@observeForever
            if (start.time >= end.time) return@observeForever
            result.value = buildDurationText(context, start, end, categoryObserver.value)
        }
        return result
    }

    private fun buildDurationText(
        context: Context,
        startDate: Date,
        endDate: Date,
        category: SybebexType?
    ): DurationText {
        val startDateC = CalendarUtils.toCalendar(startDate)
        val endDateC = CalendarUtils.toCalendar(endDate)
        val spanS = when {
            // No span is shown when both calendar checks hold for start and end, whatever the
            // category.
            CalendarUtils2.isSameYear(startDateC, endDateC) && CalendarUtils2.isSameDay(startDateC, endDateC) -> ""
            else -> when (category) {
                // Punctual and a missing category show no span, while Holiday, Tutoring and
                // Recurrent all use formatSpan.
                SybebexType.Punctual -> ""
                SybebexType.Holiday -> formatSpan(
                    context,
                    startDateC,
                    endDateC
                )
                SybebexType.Tutoring -> formatSpan(
                    context,
                    startDateC,
                    endDateC
                )
                SybebexType.Recurrent -> formatSpan(
                    context,
                    startDateC,
                    endDateC
                )
                null -> ""
            }
        }
        // A blank span gives an empty text instead of the subtitle format, so the subtitle string
        // is never filled with nothing.
        val durationS = if (spanS.isBlank()) "" else context.getString(StringIds.duration_subtitle, spanS)
        return DurationText(text = durationS)
    }

    /**
     * Years come from the whole day count, months and weeks from the leftover after years, and
     * days from the whole count again. For 400 days: years = 1, remainder = 36, months = 1, 36 %
     * 30.5 = 5.5 truncated to 5 gives 0 weeks, and days = 400 % 7 = 1. Years are present, so the
     * result is the year part then the month part.
     */
    private fun formatSpan(context: Context, startDateC: java.util.Calendar, endDateC: java.util.Calendar): String {
        val diff = DateDiffUtils.daysBetween(startDateC, endDateC)
        val years = (diff / 364f).toInt()
        // Days left over once the whole years are removed
        val remainder = (diff % 364f).toInt().toFloat()
        val months = (remainder / 30.5f).toInt()
        val weeks = ((remainder % 30.5f).toInt() / 7f).toInt()
        val days = (diff % 7f).toInt()
        // Each unit is null when its count is zero. Otherwise it is the count, a space, the
        // singular string for 1 or the plural above 1, and a trailing space.
        val formatYearS = when {
            years > 0 -> {
                when {
                    years > 1 -> "$years ${context.getString(StringIds.duration_years)} "
                    else -> "$years ${context.getString(StringIds.duration_year)} "
                }
            }

            else -> null
        }
        val formatMonthS = when {
            months > 0 -> {
                when {
                    months > 1 -> "$months ${context.getString(StringIds.duration_months)} "
                    else -> "$months ${context.getString(StringIds.duration_month)} "
                }
            }

            else -> null
        }
        val formatWeekS = when {
            weeks > 0 -> {
                when {
                    weeks > 1 -> "$weeks ${context.getString(StringIds.duration_weeks)} "
                    else -> "$weeks ${context.getString(StringIds.duration_week)} "
                }
            }

            else -> null
        }
        val formatDayS = when {
            days > 0 -> {
                when {
                    days > 1 -> "$days ${context.getString(StringIds.duration_days)} "
                    else -> "$days ${context.getString(StringIds.duration_day)} "
                }
            }

            else -> null
        }
        // Only the two largest non-empty units are shown
        val monthS = when {
            // The first non-null unit picks the pair, and its smaller partner may be missing. For
            // 10 days, years and months are 0, weeks = 10 / 7 = 1 and days = 10 % 7 = 3, giving
            // the week and day parts. The joined text keeps its trailing space.
            formatYearS != null -> listOfNotNull(formatYearS, formatMonthS).joinToString("")
            formatMonthS != null -> listOfNotNull(formatMonthS, formatWeekS).joinToString("")
            formatWeekS != null -> listOfNotNull(formatWeekS, formatDayS).joinToString("")
            // Days alone show when no larger unit is present: 5 days gives only the day part, and
            // a count with every unit at zero gives an empty string.
            formatDayS != null -> formatDayS
            else -> ""
        }
        return monthS.orEmpty()
    }
}
