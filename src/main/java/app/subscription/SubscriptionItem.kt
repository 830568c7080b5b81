/*
 * Models two kinds of subscription detail items. An action item holds display states for
 * extending, cancelling and renewing, each with an optional action. An info item holds expiry and
 * current-plan displays plus optional period and end texts.
 */
package app.subscription

import app.dialog7.DialogAction
import com.braredor.kmm.ui.Display
import ui.text.SubtitleProvider

sealed class SubscriptionItem : SubtitleProvider {
    data class Action(
        val extendDisplay: Display,
        val extendText: String?,
        val extendRoad: DialogAction.SubscriptionAction?,
        val cancelDisplay: Display,
        val cancelProgressDisplay: Display,
        val cancelRoad: DialogAction.SubscriptionTerminate?,
        val renewalDisplay: Display,
        val renewalRoad: DialogAction.SubscriptionRenewal?,
    ) : SubscriptionItem() {
        /**
         * The subtitle is constant for the subclass and does not depend on the item's fields.
         */
        override val subtitle: String get() = "subscription_details_item_action"
    }

    data class Info(
        val expiredDisplay: Display,
        val currentPlanDisplay: Display,
        val periodText: String?,
        val endText: String?,
    ) : SubscriptionItem() {
        override val subtitle: String get() = "subscription_details_item_info"
    }
}
