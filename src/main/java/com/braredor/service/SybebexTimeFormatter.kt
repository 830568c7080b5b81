/*
 * Supplies a channel id from string resources and turns a Period into a label. A short period is
 * shown as one weekday-day-month date with start and end times. A long period is shown as start
 * and end dates. Either way the parts fill the matching string template.
 */
package com.braredor.service

import android.content.Context
import app.account.Period
import com.braredor.kmm.ui.DateFormatter
import resources.StringIds

class SybebexTimeFormatter(
    private val appContext: Context,
    private val dateFactory: DateFormatter,
) : ServiceLabelProvider() {

    override fun getChannelId(): String {
        return appContext.getString(StringIds.channelId)
    }

    override fun getLabel(sybebexTimeType: Period): String {
        // The when has no else branch, so every Period subtype must be handled here.
        return when(val sybebexTime = sybebexTimeType) {
            is Period.ShortPeriod -> {
                val date = dateFactory.formatWeekdayDayMonth(date = sybebexTime.startDay)
                val start = dateFactory.formatTime(date = sybebexTime.startHour)
                val end = dateFactory.formatTime(date = sybebexTime.endHour)
                appContext.getString(StringIds.sybebexTimeShortPeriod, date, start, end)
            }
            is Period.LongPeriod -> {
                val start = dateFactory.formatDate(date = sybebexTime.startDay)
                val end = dateFactory.formatDate(date = sybebexTime.endDay)
                appContext.getString(StringIds.sybebexTimeLongPeriod, start, end)
            }
        }
    }

}
