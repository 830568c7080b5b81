/*
 * Sorts a nullable subscription into one of four states by its status string. "active" and
 * "trialing" both count as active. "canceled" is split into canceled or ended by comparing its end
 * time with now. Any other status, or a null subscription, gives NonexistentSubscription. Each
 * object overrides toString with a readable label.
 */
package app.account

import app.model.Subscription
import com.braredor.kmm.ui.DateFormatter
import data.util.toEpochMillis as toComparable

sealed class SubscriptionType {
    object ActiveSubscription : SubscriptionType() {
        override fun toString(): String = "SubscriptionType.Active"
    }

    object CanceledSubscription : SubscriptionType() {
        override fun toString(): String = "SubscriptionType.Canceled"
    }

    object EndedSubscription : SubscriptionType() {
        override fun toString(): String = "SubscriptionType.Ended"
    }

    object NonexistentSubscription : SubscriptionType() {
        override fun toString(): String = "SubscriptionType.Nonexistent"
    }

    companion object {
        fun fromStatus(subscription: Subscription?): SubscriptionType {
            return when (subscription?.status) {
                "active" -> ActiveSubscription
                "trialing" -> ActiveSubscription

                "canceled" -> {
                    // A missing endedAt becomes 0, which is never later than now, so a canceled
                    // subscription without an end time is treated as ended.
                    val endedAtInEpochMilliSeconds = subscription?.endedAt?.toComparable() ?: 0L
                    val currentDateInLocalTimezoneInEpochMilliSeconds = DateFormatter.now().toComparable()
                    // The comparison includes equality, so an end time equal to now already counts
                    // as ended, while an end time an hour ahead gives CanceledSubscription.
                    val isSubscriptionAlreadyEnded = endedAtInEpochMilliSeconds <= currentDateInLocalTimezoneInEpochMilliSeconds

                    if (isSubscriptionAlreadyEnded) EndedSubscription else CanceledSubscription
                }

                "ended" -> EndedSubscription
                else -> NonexistentSubscription
            }
        }
    }

}
