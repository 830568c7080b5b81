/*
 * Turns an optional plan and discount into the interval text shown on a recap page. formatInterval
 * decides which wording to build, and subclasses supply the actual text through the two abstract
 * builders.
 */
package ui.interval

import app.account.PlanType
import app.account.toDurationUnit
import app.locale.Locale2
import app.model.Discount
import app.model.Plan

abstract class IntervalTextBuilder {

    /**
     * A missing plan or currency falls back to "EUR" and an amount of 0. If a discount is present,
     * the plan amount and the discount's amountOff and percentOff are used. Otherwise,
     * intervalAmount and the plan's duration unit are used, and the unit is null when there is no
     * plan. Only intervalText is carried into the result.
     */
    fun formatInterval(locale: Locale2, discount: Discount?, plan: Plan?): SubscriptionPostPageSettleRecapIntervalData {
        val currency = plan?.currency ?: "EUR"
        val wording = if (discount != null) {
            buildAmountWording(plan?.amount ?: 0, currency = currency, locale = locale, amountOff = discount.amountOff, percentOff = discount.percentOff)
        } else {
            buildWording(plan?.intervalAmount ?: 0, currency = currency, locale = locale, planType = plan?.let { it.toDurationUnit() })
        }

        return SubscriptionPostPageSettleRecapIntervalData(
            intervalText = wording.intervalText,
        )
    }

    abstract fun buildWording(
        amount: Int,
        currency: String,
        locale: Locale2,
        planType: PlanType?
    ): Wording

    abstract fun buildAmountWording(
        amount: Int,
        currency: String,
        locale: Locale2,
        amountOff: Int?,
        percentOff: Double?
    ): Wording

    /**
     * A value wrapper whose equality and hash depend only on intervalText.
     */
    class Wording(val intervalText: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Wording) return false
            if (intervalText != other.intervalText) return false
            return true
        }

        override fun hashCode(): Int {
            return intervalText.hashCode()
        }

        override fun toString(): String {
            return "Wording(intervalText=$intervalText)"
        }
    }

}
