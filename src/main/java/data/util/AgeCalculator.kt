/*
 * Derives a child's age range against a reference date, and formats the child's first name as a
 * label that can carry the id.
 */
package data.util

import app.model.Child
import com.braredor.util.capitalizeFirst
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

fun Child.toAgeRange(reference: Date?): AgeRange {
    val childBirthday = birthday ?: return AgeRange.Unknown
    val birthMillis = childBirthday.toEpochMillis()
    // A null reference measures the age against the current time.
    val referenceDate = reference?.toCalendar() ?: Calendar.getInstance()
    val referenceMillis = referenceDate.timeInMillis

    // A birthday after the reference gives Future rather than a negative age.
    if (referenceMillis < birthMillis) return AgeRange.Future

    val ageDays = (TimeUnit.DAYS.convert(referenceMillis - birthMillis, TimeUnit.MILLISECONDS)).toFloat()
    // Years are 364 days and months are 30.5 days. For example, 400 days gives 1 year and
    // (400-364)/30.5 = 1 month, which is 13 months in total, so the result is Months(13).
    val ageYears = (ageDays / 364f).toInt()
    val ageMonths = ((ageDays - ageYears * 364f) / 30.5f).toInt()
    val totalMonths = ageYears * 12 + ageMonths

    return when {
        totalMonths <= 3 -> AgeRange.Newborn
        totalMonths < 24 -> AgeRange.Months(totalMonths)
        // Past 24 months, a half-year is reported only below five years. For example, 3 years 7
        // months gives YearsAndHalf(3).
        ageMonths >= 6 && ageYears < 5 -> AgeRange.YearsAndHalf(ageYears)
        else -> AgeRange.Years(ageYears)
    }
}

fun Child.format(withId: Boolean): String {
    val label = firstName?.capitalizeFirst() ?: "?"
    return if (withId) {
        "${label.trim()} (${id})"
    } else {
        label.trim()
    }
}

/** The child's label in the call form the child rows use; withId appends the id, as format does. */
object AgeCalculator {
    fun formatAge(child: Child, withId: Boolean): String = child.format(withId)
}
