/*
 * Fills `PeriodBuilder`'s wording hook from Android string resources. It picks a title from the
 * subscription state, and it builds the plan period line from a unit string and the interval
 * count.
 */
package period

import app.account.PlanType
import app.account.SubscriptionType
import android.content.Context
import com.braredor.kmm.ui.DateFormatter
import app.res3.ResourceIds

class ContextPeriodBuilder(
    private val appContext: Context,
    dateFactory: DateFormatter
) : PeriodBuilder(dateFactory) {
    override fun buildWording(
        endTextDate: String,
        subscriptionType: SubscriptionType,
        planType: PlanType?,
        planIntervalCount: String
    ): Wording {
        // Active and canceled subscriptions put the formatted end date into a format string. Ended
        // and nonexistent ones return the date text unchanged.
        val titleText = when (subscriptionType) {
            SubscriptionType.ActiveSubscription -> appContext.getString(ResourceIds.subscriptionActiveEndDate, endTextDate)
            SubscriptionType.CanceledSubscription -> appContext.getString(ResourceIds.subscriptionCanceledEndDate, endTextDate)
            SubscriptionType.EndedSubscription,
            SubscriptionType.NonexistentSubscription -> endTextDate
        }
        // Singular and plural units are chosen by plan type alone, not by the interval count. A
        // null plan type uses the default unit.
        val planTypeDetailTextId = when (planType) {
            PlanType.Day -> ResourceIds.planPeriodDay
            is PlanType.Days -> ResourceIds.planPeriodDays
            PlanType.Month -> ResourceIds.planPeriodMonth
            is PlanType.Months -> ResourceIds.planPeriodMonths
            PlanType.Year -> ResourceIds.planPeriodYear
            is PlanType.Years -> ResourceIds.planPeriodYears
            null -> ResourceIds.planPeriodDefault
        }
        val unitText = appContext.getString(planTypeDetailTextId)
        // The count string goes into the detail format first and the unit text second, for example
        // "3" and the months unit.
        val planPeriodText = appContext.getString(
            ResourceIds.planPeriodDetail,
            planIntervalCount,
            unitText
        )
        return Wording(planPeriodText, titleText)
    }
}
