/*
 * Produces the summary text on Android. String resources are resolved through the application
 * context, and days, dates and hours are formatted by the DateFormatter. The type text and the
 * period text are then combined into one channel summary string.
 */
package app.channel.ui

import app.account.SybebexType
import app.account.Period
import android.content.Context
import channel.list2.CommonChannelListInfoFactory
import com.braredor.kmm.ui.DateFormatter
import app.res3.ResourceIds

class ContextChannelListMapper(private val appContext: Context, private val dateFactory: DateFormatter, channelFactory: CommonChannelListInfoFactory) : ChannelListMapper(channelFactory) {

    override fun formatSummary(type: SybebexType?, period: Period?): String {
        // If either part is missing the row gets an empty summary, never a partial one.
        if (type == null || period == null) return ""

        // This when is an expression without else, so it must cover every SybebexType value, and a
        // new value needs its own branch here.
        val typeText = when(type) {
            SybebexType.Punctual -> appContext.getString(ResourceIds.typePunctual)
            SybebexType.Recurrent -> appContext.getString(ResourceIds.typeRecurrent)
            SybebexType.Holiday -> appContext.getString(ResourceIds.typeHoliday)
            SybebexType.Tutoring -> appContext.getString(ResourceIds.typeTutoring)
        }

        val periodText = when(period) {
            is Period.ShortPeriod -> {
                val day = dateFactory.formatWeekdayDayMonth(period.startDay)
                val hoursFrom = dateFactory.formatTime(period.startHour)
                val hoursTo = dateFactory.formatTime(period.endHour)
                // A short period is a single day with a start and an end hour, passed to the
                // resource in the order day, from, to.
                appContext.getString(ResourceIds.shortPeriod, day, hoursFrom, hoursTo)
            }
            is Period.LongPeriod -> {
                val dateFrom = dateFactory.formatDate(period.startDay)
                val dateTo = dateFactory.formatDate(period.endDay)
                // A long period spans two days and shows only their dates, start first.
                appContext.getString(ResourceIds.longPeriod, dateFrom, dateTo)
            }
        }
        // The channel summary resource takes the type text first, then the period text.
        return appContext.getString(ResourceIds.channelSummary, typeText, periodText)
    }
}
