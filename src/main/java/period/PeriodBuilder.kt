/*
 * Builds the subscription info item from an optional subscription and plan. `build` derives the
 * state, chooses which date to show and formats it. It then hands the date, state, plan unit and
 * count to the abstract `buildWording` hook. The returned `Wording` fills the item's texts and,
 * together with the state, sets its two visibility flags.
 */
package period

import app.account.PlanType
import app.account.SubscriptionType
import app.account.toDurationUnit
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.visibilityOf
import app.model.Plan
import app.model.Subscription
import app.subscription.SubscriptionItem

abstract class PeriodBuilder(
    private val dateFactory: DateFormatter
) {
    fun build(subscription: Subscription?, plan: Plan?): SubscriptionItem.Info {
        val type = SubscriptionType.fromStatus(subscription)
        // The date shown depends on the subscription state.
        val endedAt = when (type) {
            SubscriptionType.EndedSubscription,
            SubscriptionType.CanceledSubscription -> subscription?.endedAt
            SubscriptionType.ActiveSubscription -> subscription?.localCurrentPeriodEndAt
            else -> null
        }
        val endTextDate = dateFactory.formatDate(endedAt)
        val planPeriod = plan?.toDurationUnit()
        // A missing plan gives a count of 0, passed on as "0".
        val planIntervalCount = plan?.intervalCount ?: 0
        val wording = buildWording(
            endTextDate = endTextDate,
            subscriptionType = type,
            planType = planPeriod,
            planIntervalCount = planIntervalCount.toString()
        )
        // The expired marker shows only for an ended subscription. The current plan block shows
        // only when `endText` is non-empty and the state is not ended, so a canceled subscription
        // with a title still shows its plan.
        return SubscriptionItem.Info(
            expiredDisplay = visibilityOf(type == SubscriptionType.EndedSubscription),
            currentPlanDisplay = visibilityOf(
                !(wording.endText.isNullOrEmpty() || type == SubscriptionType.EndedSubscription)
            ),
            periodText = wording.periodText,
            endText = wording.endText
        )
    }

    abstract fun buildWording(
        endTextDate: String,
        subscriptionType: SubscriptionType,
        planType: PlanType?,
        planIntervalCount: String
    ): Wording

    /**
     * `endText` is nullable, and a null or empty value hides the current plan block.
     */
    data class Wording(
        val periodText: String,
        val endText: String?
    )
}
