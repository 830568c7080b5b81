/*
 * Default calendar behaviour, written as extensions so any CalendarComponent can share it.
 * Initialization wires the arrows to page the widget one month at a time and titles the current
 * month. A refresh compares the shown month with a start month to decide whether the back arrow
 * may appear and whether the title needs the year. Hiding and showing switch the widget's calendar
 * and the back arrow together, while the forward arrow stays visible.
 */
package com.braredor.ui.sybebex.component

import android.view.View
import com.braredor.util.capitalizeFirst
import com.braredor.util.date.formatMonth
import com.braredor.util.date.formatMonthYear
import data.util.toCalendar
import java.util.Calendar
import java.util.Date

internal fun CalendarComponent.hideCalendarDefault() {
    calendarView.setCalendarVisible(false)
    backButton.visibility = View.INVISIBLE
}

internal fun CalendarComponent.showCalendarDefault() {
    calendarView.setCalendarVisible(true)
    backButton.visibility = View.VISIBLE
}

internal fun CalendarComponent.initializeDefault() {
    backButton.visibility = View.INVISIBLE
    backButton.setOnClickListener { onBackClicked(it) }
    forwardButton.setOnClickListener { onForwardClicked(it) }
    val currentDate = Calendar.getInstance().time
    // Passing true gives a title with the month only and no year.
    updateTitle(true, currentDate)
}

private fun CalendarComponent.onBackClicked(view: View?) {
    calendarView.showPreviousMonth()
}

private fun CalendarComponent.onForwardClicked(view: View?) {
    calendarView.showNextMonth()
}

private fun CalendarComponent.updateTitle(isSameYear: Boolean, date: Date) {
    titleView.text = (if (isSameYear) date.formatMonth() else date.formatMonthYear()).capitalizeFirst()
}

internal fun CalendarComponent.updateForSelectedDate(selectedDate: Date, startCalendar: Calendar) {
    val startYear = startCalendar[Calendar.YEAR]
    val startMonth = startCalendar[Calendar.MONTH]
    val selectCalendar = selectedDate.toCalendar()
    val selectyear = selectCalendar[Calendar.YEAR]
    val selectMonth = selectCalendar[Calendar.MONTH]

    // The back button stays hidden while the shown month is not after the start month
    when {
        // Calendar.MONTH counts from zero. For a start in month 5: a selection in month 3 of the
        // same year hides; month 7 of that year shows; an earlier year hides; a later year shows,
        // and the title then includes the year.
        startYear == selectyear && startMonth >= selectMonth -> hideCalendar()
        startYear == selectyear -> showCalendar()
        startYear > selectyear -> hideCalendar()
        else -> showCalendar()
    }

    updateTitle(startYear == selectyear, selectedDate)
}

internal fun CalendarComponent.updateRangeDefault(selectedDate: Date, startDate: Date) {
    updateSelectedDate(selectedDate, startDate.toCalendar())
}
