/*
 * Decides how the subscription screen's extend, cancel and renewal buttons appear. A subscription
 * needing payment action shows only the renewal button. Otherwise the subscription type picks
 * which of the extend and cancel buttons shows, with the renewal button hidden and the cancel
 * spinner tied to a loading status.
 */
package app.settings.extend

import app.account.SubscriptionType
import app.account.requiresPaymentAction
import app.dialog7.DialogAction
import app.model.Subscription
import app.subscription.SubscriptionItem
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf

abstract class ExtendButtonStateBuilder {

    fun createButtonState(
        subscription: Subscription?,
        uiStatus: UIStatus?,
        subscriptionRenewalDetails: Boolean?
    ): SubscriptionItem.Action {
        val wording = createWording()
        // A null renewal flag counts as false.
        val subscriptionRenew = subscriptionRenewalDetails == true

        // A null subscription fails this check and falls through to the type-based rules.
        if (subscription?.requiresPaymentAction == true) {
            return SubscriptionItem.Action(
                extendDisplay = Display.HIDDEN,
                extendText = "",
                extendRoad = null,

                cancelDisplay = Display.HIDDEN,
                cancelProgressDisplay = Display.HIDDEN,
                cancelRoad = null,

                renewalDisplay = Display.VISIBLE,
                renewalRoad = DialogAction.SubscriptionRenewal,
            )
        }
        val progressBarVisibility = (uiStatus == UIStatus.LOADING).visibilityOf()
        // The first value sets the extend button and the second sets the cancel button; exactly
        // one of the two is visible in every case.
        val (cancelVisibility, renewButtonVisibility) = when (SubscriptionType.fromStatus(subscription)) {
            SubscriptionType.ActiveSubscription -> Display.HIDDEN to Display.VISIBLE
            SubscriptionType.EndedSubscription,
            SubscriptionType.CanceledSubscription -> Display.VISIBLE to Display.HIDDEN
            // For example, a renewal flag of true gives extend hidden and cancel shown, while
            // false or null gives extend shown and cancel hidden.
            SubscriptionType.NonexistentSubscription -> {
                (!subscriptionRenew).visibilityOf() to subscriptionRenew.visibilityOf()
            }
        }
        return SubscriptionItem.Action(
            extendDisplay = cancelVisibility,
            extendText = if (cancelVisibility.isVisible) wording.extendEndText else "",
            extendRoad = if (cancelVisibility.isVisible) {
                DialogAction.SubscriptionAction.SubscriptionFromInfo(
                    false
                )
            } else null,
            cancelDisplay = renewButtonVisibility,
            cancelProgressDisplay = if (renewButtonVisibility.isVisible.not()) Display.HIDDEN else progressBarVisibility,
            cancelRoad = if (renewButtonVisibility.isVisible) DialogAction.SubscriptionTerminate else null,
            renewalDisplay = Display.HIDDEN,
            renewalRoad = null,
        )
    }

    abstract fun createWording(): Wording

    data class Wording(
        val extendEndText: String,
        val extendCancelText: String,
        val extendNoneText: String
    )
}
