/*
 * Maps role, subscription and employee data to the settings screen's subscription entry, leaving
 * subclasses to supply only the label text.
 */
package app.settings

import app.account.RoleType
import app.account.SubscriptionType
import app.account.isFlagSet
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.visibilityOf
import app.dialog7.DialogAction
import app.model.Employee
import app.model.Role
import app.model.Subscription

abstract class SettingsStateMapper {

    abstract val label: String

    // The subscription entry is only filled in for an active or canceled subscription; otherwise it stays hidden.
    fun toItem2(role: Role?, subscription: Subscription?, employee: Employee?): SettingsItem.Subscription {
        val roleType = RoleType.fromRole(role)
        val isBabysitter = (roleType == RoleType.Babysitter)
        // Babysitter and Unknown roles return a hidden, empty entry before the subscription status
        // is examined.
        if (isBabysitter || roleType == RoleType.Unknown) {
            return SettingsItem.Subscription(Display.HIDDEN, "", null)
        }

        // A null employee counts as not trial, while a set flag passes false to visibilityOf() yet
        // keeps the label and dialog.
        val isNotTrial = !(employee != null && employee.isFlagSet())

        // This when has no else branch, so adding a SubscriptionType value stops compilation until
        // it is handled here.
        val (display, text, dialog) = when (SubscriptionType.fromStatus(subscription)) {
            SubscriptionType.ActiveSubscription,
            SubscriptionType.CanceledSubscription
                -> Triple(isNotTrial.visibilityOf(), label, DialogAction.SubscriptionInfo(null))
            SubscriptionType.NonexistentSubscription,
            SubscriptionType.EndedSubscription,
                -> Triple(Display.HIDDEN, "", null)
        }
        return SettingsItem.Subscription(display, text, dialog)
    }
}
