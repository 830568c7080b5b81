package calendar

import app.model.SybebexDay
import com.braredor.kmm.feature.home.sybebex.HomeItem
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.util.StringCase
import t90.c_2
import t90.l_2

/**
 * Subclasses supply the fixed header wordings; date formatting stays here and goes through
 * dateFactory.
 */
abstract class DayLabelProvider(
    private val dateFactory: DateFormatter
) {

    fun labelForDay(day: SybebexDay): HomeItem.HeaderItem {
        val today = DateFormatter.now().currentDate()
        val yesterday = l_2.f(DateFormatter.now().currentDate(), c_2(0, 0, 1))
        val isToday = today.h() == day.day.o() && today.d() == day.day.g()
        val isYesterday = yesterday.h() == day.day.o() && yesterday.d() == day.day.g()
        val sameYear = today.h() == day.day.o()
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
