package calendar

import app.model.SybebexDay
import com.braredor.kmm.feature.home.sybebex.HomeItem
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.util.StringCase
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.minus

/**
 * Subclasses supply the fixed header wordings; date formatting stays here and goes through
 * dateFactory.
 */
abstract class DayLabelProvider(
    private val dateFactory: DateFormatter
) {

    fun labelForDay(day: SybebexDay): HomeItem.HeaderItem {
        val today = DateFormatter.now().currentDate()
        val yesterday = DateFormatter.now().currentDate().minus(DatePeriod(0, 0, 1))
        val isToday = today.year == day.day.o() && today.dayOfYear == day.day.g()
        val isYesterday = yesterday.year == day.day.o() && yesterday.dayOfYear == day.day.g()
        val sameYear = today.year == day.day.o()
        // Order matters: a day that matches isToday also matches sameYear, so the today and
        // yesterday checks must come first to win.
        val dayText = when {
            isToday -> this.todayText()
            isYesterday -> this.yesterdayText()
            sameYear -> {
                StringCase.capitalize(dateFactory.formatWeekdayDayMonth(day.day))
            }
            else -> {
                StringCase.capitalize(dateFactory.formatFullDate(day.day))
            }
        }
        return HomeItem.HeaderItem(day.id, dayText)
    }

    /**
     * Uses the fixed id "favorite" instead of a day id.
     */
    fun favoriteItem(): HomeItem.HeaderItem = HomeItem.HeaderItem("favorite", favoriteText())

    abstract fun favoriteText(): String
    abstract fun todayText(): String
    abstract fun yesterdayText(): String
}
