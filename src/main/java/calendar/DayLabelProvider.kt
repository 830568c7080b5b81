/*
 * Turns a SybebexDay into a home-list header item. Today and yesterday get texts from subclass
 * hooks, and other dates are formatted through DateFormatter and capitalized.
 */
package calendar

import app.model.SybebexDay
import com.braredor.kmm.feature.home.sybebex.HomeItem
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.util.StringCase
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.minus

abstract class DayLabelProvider(
    private val dateFactory: DateFormatter
) {

    fun labelForDay(day: SybebexDay): HomeItem.HeaderItem {
        val today = DateFormatter.now().date
        // Yesterday is one day before today, so on 1 January it falls in the previous year;
        // matching compares year and dayOfYear.
        val yesterday = DateFormatter.now().date.minus(DatePeriod(0, 0, 1))
        val isToday = today.year == day.day.year && today.dayOfYear == day.day.dayOfYear
        val isYesterday = yesterday.year == day.day.year && yesterday.dayOfYear == day.day.dayOfYear
        val sameYear = today.year == day.day.year
        val dayText = when {
            isToday -> this.todayText()
            isYesterday -> this.yesterdayText()
            // Other dates in the current year use the weekday-day-month format, and dates in any
            // other year use formatFullDate.
            sameYear -> {
                StringCase.capitalize(dateFactory.formatWeekdayDayMonth(day.day))
            }
            else -> {
                StringCase.capitalize(dateFactory.formatFullDate(day.day))
            }
        }
        return HomeItem.HeaderItem(day.id, dayText)
    }

    fun favoriteItem(): HomeItem.HeaderItem = HomeItem.HeaderItem("favorite", favoriteText())

    abstract fun favoriteText(): String
    abstract fun todayText(): String
    abstract fun yesterdayText(): String
}
