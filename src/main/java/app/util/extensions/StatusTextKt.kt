package app.util.extensions

import android.content.Context
import app.model.Child
import data.util.toAgeRange
import data.util.AgeRange
import java.util.Date
import res.StringIds

/**
 * Generates an appropriate age-based status text for a child
 */
fun Child.getStatusText(context: Context, date: Date? = null): String {
    // A null date is passed straight through to toAgeRange.
    val ageRange = toAgeRange(date)

    // This when is used as an expression with no else, so it must cover every AgeRange. Counted
    // ranges pass their value as text into the format string.
    return when(ageRange) {
        AgeRange.Unknown -> context.getString(StringIds.ageUnknown)
        AgeRange.Future -> context.getString(StringIds.ageFuture)
        AgeRange.Newborn -> context.getString(StringIds.ageNewborn)
        is AgeRange.Months -> context.getString(StringIds.ageMonths, ageRange.value.toString())
        is AgeRange.Years -> context.getString(StringIds.ageYears, ageRange.value.toString())
        is AgeRange.YearsAndHalf -> context.getString(StringIds.ageYearsAndHalf, ageRange.value.toString())
    }
}
