package app.util.extensions

import app.model.PayDay
import app.model.PayWeek
import com.braredor.util.date.CalendarUtils2
import com.braredor.util.date.formatDayMonthOf

/**
 * Packs year and week into one number: year 5, week 7 gives 507. A null week gives 0.
 */
fun PayWeek?.totalMinutes() :Int = (this?.year ?: 0) * 100 + (this?.weekNumber ?: 0)

fun PayWeek.findItemById(id:Int): PayDay? {
    return this.unpaidDays?.data?.filterIsInstance<PayDay>()?.find { it.localNumber == id }
}

fun PayDay.formatItemLabel():String {
    val day = this.localNumber ?: 0
    val dayAndMonth =
        this.localStartTime
            ?.formatDayMonthOf()
            ?:"?"
    // A null localNumber falls back to index 0 of the weekday names.
    return CalendarUtils2.getWeekdayNames().get(day)+ " "+ dayAndMonth
}

fun PayWeek?.hasItems():Boolean {
    return ((this?.charges?.data?.size ?: 0) != 0)
}
fun PayWeek?.hasBillableItems():Boolean{
    // Days whose isActive is null count as billable. Only false excludes a day.
    return ((this?.unpaidDays?.data?.filterIsInstance<PayDay>()?.count{it.isActive != false}) ?:0) != 0
}

/** The week has unpaid days and no charge yet. */
val PayWeek.isUnpaid: Boolean get() = !hasItems() && hasBillableItems()

/** The week has a charge and still unpaid days. */
val PayWeek.isPartiallyPaid: Boolean get() = hasItems() && hasBillableItems()

/** The key of the week's header row (see totalMinutes). */
val PayWeek.headerLabel: Int get() = totalMinutes()

val PayDay.formattedDate: String get() = formatItemLabel()
