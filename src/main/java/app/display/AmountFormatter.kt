/*
 * Turns amounts into wording for interval text. One method subtracts a discount and formats the
 * rest; the other formats the amount with a unit label chosen from the plan type. Both fill a
 * string resource with an empty middle argument, then collapse the double space this leaves.
 */
package app.display

import android.content.Context
import app.account.PlanType
import app.locale.Locale2
import app.util.extensions.percentageAmount
import com.braredor.util.formatCurrency
import resources.StringIds
import ui.interval.IntervalTextBuilder
import kotlin.math.max

class AmountFormatter(private val context: Context) : IntervalTextBuilder() {

    override fun buildAmountWording(
        amount: Int,
        currencyCode: String,
        locale: Locale2,
        percent: Int?,
        rate: Double?
    ): IntervalTextBuilder.Wording {
        // Subtracting the discount is clamped at zero, so the text never shows a negative amount;
        // for example, amount 1000 with a discount of 1200 gives max(-200, 0) = 0.
        val finalAmount = max(amount - percentageAmount(amount, percent, rate), 0)
        val finalAmountText = formatCurrency(finalAmount, currencyCode, locale, true)
        val postAmountPledgeWording = context.getString(StringIds.finalAmountWording, finalAmountText, "")
        return Wording(postAmountPledgeWording.replace("  ", " "))
    }

    override fun buildWording(
        amount: Int,
        currencyCode: String,
        locale: Locale2,
        planType: PlanType?
    ): IntervalTextBuilder.Wording {
        // Day and Days share a label, as do Month and Months and Year and Years; a null plan type
        // falls back to a default unit.
        val unitWording = when (planType) {
            null -> context.getString(StringIds.defaultUnit)
            PlanType.Day, is PlanType.Days -> context.getString(StringIds.dayUnit)
            PlanType.Month, is PlanType.Months -> context.getString(StringIds.monthUnit)
            PlanType.Year, is PlanType.Years -> context.getString(StringIds.yearUnit)
        }
        val amountText = formatCurrency(amount, currencyCode, locale, true)
        val postAmountPledgeWording = context.getString(StringIds.amountPerUnitWording, amountText, "", unitWording)
        return Wording(postAmountPledgeWording.replace("  ", " "))
    }
}
