package app.chat.messages

import com.braredor.kmm.feature.channel.details.DetailsItem
import com.braredor.kmm.ui.DateFormatter
import kotlinx.datetime.LocalDateTime

/**
 * Builds the day separator of the channel details list from the timestamp of that day's newest
 * message.
 */
abstract class DayDetailsFactory(private val dateFormatter: DateFormatter) {
    fun createDayItem(timestamp: LocalDateTime): DetailsItem.DayItem =
        DetailsItem.DayItem(
            dateId = timestamp.date,
            dateText = dateFormatter.formatWeekdayDayMonth(timestamp),
        )
}

class DefaultDayDetailsFactory(dateFormatter: DateFormatter) : DayDetailsFactory(dateFormatter)
