package app.util.extensions

import app.model.Subscription
import com.braredor.util.date.formatDateSlash
import data.util.DateConversions

/**
 * Determines if the subscription is active or trialing
 */
fun Subscription.isActive(): Boolean =
    status == "active" || status == "trialing"

/**
 * Determines if the subscription is cancelled
 */
fun Subscription.isCanceled(): Boolean =
    status == "canceled"

/**
 * Determines if the subscription has ended
 */
fun Subscription.isEnded(): Boolean =
    status == "ended"

/**
 * Is subscription  'past_due' with a payment that 'requires_action'
 */
fun Subscription.isPastDueAction(): Boolean {
    // Reads stripeStatus rather than status, so it is independent of getStatusType.
    return (this.paymentIntent?.status == "requires_action" && this.stripeStatus == "past_due")
}

/**
 * Generates SubscriptionStatus instance
 */
fun Subscription.getStatusType(): SubscriptionStatus? = when {
    // Each check compares status with different strings, so at most one matches. Any other status
    // gives null.
    isCanceled() -> SubscriptionStatus.Canceled
    isEnded() -> SubscriptionStatus.Ended
    isActive() -> SubscriptionStatus.Active
    else -> null
}

/**
 * Formats subscription status date
 */
fun Subscription.formatStatusDate(): String? {
    // Canceled and ended subscriptions show endedAt, and active ones show the current period end.
    // A missing date gives null.
    val date = when (getStatusType()) {
        SubscriptionStatus.Canceled,
        SubscriptionStatus.Ended -> this@formatStatusDate.endedAt?.run {
            DateConversions.toDate(this)
        }
        SubscriptionStatus.Active -> this@formatStatusDate.localCurrentPeriodEndAt?.run {
            DateConversions.toDate(this)
        }
        else -> null
    }

    return date?.run { formatDateSlash(this@run) }
}
