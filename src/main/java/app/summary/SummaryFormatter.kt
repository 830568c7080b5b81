/*
 * Builds a plan summary sentence from an amount, currency and optional plan. Along with the
 * sentence it returns the separate count, unit and price pieces so a view can find and emphasise
 * them. The price comes from formatCurrency, the count from the plan's intervalCount, and the unit
 * word from the plan's duration.
 */
package app.summary

import android.content.Context
import app.locale.Locale2
import app.model.Plan
import app.util.extensions.Duration
import app.util.extensions.toDuration
import com.braredor.util.formatCurrency
import io.SummaryFormatterBase
import resources.StringIds

class SummaryFormatter(
    private val context: Context,
) : SummaryFormatterBase() {

    override fun createSummary(
        amount: Int,
        currencyCode: String,
        locale: Locale2,
        charter: Plan?,
        number: String?,
    ): SummaryFormatterBase.Summary {
        val toFormat = formatCurrency(amount, currencyCode, locale, true)
        // With no plan, the count is "0" and the unit falls to the durationNone string.
        val count = (charter?.intervalCount ?: 0).toString()
        val unit = when (charter?.toDuration()) {
            Duration.SingleDay -> context.getString(StringIds.durationDay)
            is Duration.Days -> context.getString(StringIds.durationDays)
            Duration.SingleMonth -> context.getString(StringIds.durationMonth)
            is Duration.Months -> context.getString(StringIds.durationMonths)
            Duration.SingleYear -> context.getString(StringIds.durationYear)
            is Duration.Years -> context.getString(StringIds.durationYears)
            null -> context.getString(StringIds.durationNone)
        }

        // number only chooses the template and is not passed in as an argument.
        val value = if (number != null)
            context.getString(StringIds.summaryWithNumber, count, unit, toFormat)
        else
            context.getString(StringIds.summary, count, unit, toFormat)
        // The replace turns each pair of spaces into one, working left to right without overlap,
        // so a run of three spaces still leaves two.
        return SummaryFormatterBase.Summary(
            summary = value.replace("  ", " "),
            count = count,
            unit = unit,
            price = toFormat
        )
    }
}
