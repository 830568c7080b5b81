/*
 * Turns an optional plan into a title and subtitle: the title is the formatted amount plus a
 * per-interval label, and the subtitle is the interval count with its unit. Both texts come from
 * string resources via the context, and both are empty strings when the plan is null.
 */
package app.ui.format

import android.content.Context
import app.model.Plan
import app.locale.Locale2
import app.subscription2.SliderDataBuilder
import app.util.extensions.Duration
import app.util.extensions.toDuration
import com.braredor.util.formatCurrency
import texts.StringIds

class PriceTextFormatter(
    private val context: Context
) : SliderDataBuilder() {
    override fun createPlanWording(plan: Plan?, currency: String, locale: Locale2): TitleSubtitleWording {
        return TitleSubtitleWording(titleText = formatPriceText(plan, currency, locale), subtitleText = formatCountText(plan))
    }

    private fun formatCountText(plan: Plan?): String {
        if (plan == null) {
            return ""
        }

        // A null intervalCount is shown as "0" rather than dropping the subtitle.
        val count = (plan.intervalCount ?: 0).toString()

        // The when is used as a value with no else branch, so it must cover every Duration case;
        // single cases take the singular unit and the others the plural one.
        val unit = when (plan.toDuration()) {
            Duration.SingleDay -> context.getString(StringIds.unitDay)
            Duration.SingleMonth -> context.getString(StringIds.unitMonth)
            Duration.SingleYear -> context.getString(StringIds.unitYear)
            is Duration.Days -> context.getString(StringIds.unitDays)
            is Duration.Years -> context.getString(StringIds.unitYears)
            is Duration.Months -> context.getString(StringIds.unitMonths)
            null -> context.getString(StringIds.unitNone)
        }

        return context.getString(StringIds.planCountFormat, count, unit)
    }

    private fun formatPriceText(plan: Plan?, currency: String, locale: Locale2): String {
        if (plan == null) {
            return ""
        }

        // A missing amount formats as 0, and a missing plan currency falls back to EUR.
        val amount = formatCurrency(plan.intervalAmount ?: 0, plan.currency ?: "EUR", locale, true)

        // Here singular and plural durations share one label, e.g. SingleDay and Days both map to
        // the day recurrence string.
        val interval = when (plan.toDuration()) {
            Duration.SingleDay, is Duration.Days -> StringIds.priceCreateSubLabelRecurrence_day
            Duration.SingleMonth, is Duration.Months -> StringIds.priceCreateSubLabelRecurrence_month
            Duration.SingleYear, is Duration.Years -> StringIds.priceCreateSubLabelRecurrence_year
            null -> StringIds.priceCreateSubLabelRecurrence
        }.let(context::getString)

        // The empty middle argument leaves a double space behind
        return context.getString(StringIds.planPriceFormat, amount, "", interval).replace("  ", " ")
    }

}
