/*
 * Decides whether the details screen shows decline, accept and need-to-confirm buttons for an
 * application, and builds them when it does. The role comes from the profile first, then the
 * sybebex, then the application's accepted and archived state. Subclasses supply only the three
 * labels. Each button pairs a visibility, a text and a dialog action to open.
 */
package app.details3

import app.model.applicationId
import app.account.SybebexType
import app.account.RoleType
import app.account.hasRecord
import app.account.hasValidEndTime
import app.account.isArchived
import app.account.isFlagSet
import app.account.isNotAccepted
import app.account.isNotArchived
import app.dialog7.DialogAction
import app.model.Application2
import app.model.Sybebex
import app.model.Profile
import app.model.User
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf
import com.braredor.kmm.util.capitalize

abstract class ApplicationActionFactory {
    fun create(
        application: Application2,
        sybebex: Sybebex?,
        user: User?,
        subscriber: User?,
        profile: Profile?,
        declineUIStatus: UIStatus?,
        acceptUIStatus: UIStatus?,
    ): ApplicationDetailsAction? {
        // Only a role other than Babysitter or Unknown can reach the action-building branch, so a
        // null or unrecognised profile yields no actions.
        val roleType: RoleType = RoleType.of(profile)
        return if ((roleType == RoleType.Babysitter) || (roleType == RoleType.Unknown)) {
            null
        } else {
            if (roleType == RoleType.Parent) { // Nothing
            }

            // Without a sybebex no actions are built; control falls to the final null.
            if ((sybebex != null)) {


                // A flagged, ended or recorded sybebex gets no actions.
                return if ((sybebex.isFlagSet) ||
                        (sybebex.hasValidEndTime()) ||
                        (sybebex.hasRecord())
                ) {
                    return null
                } else if (application.isNotAccepted() && application.isNotArchived()) {
                    return null
                } else {
                    // A null subscriber counts as not subscribed, which routes accept to the
                    // subscription dialog below.
                    val hasSubscription: Boolean = subscriber?.isSubscribed ?: false

                    // Archived applications show only need-to-confirm beside decline. For example,
                    // an archived application shows need-to-confirm and not accept, and an
                    // unarchived accepted one shows the reverse.
                    val pendingAction: Boolean = application.isArchived()
                    val needToConfirmVisibility = visibilityOf(pendingAction)
                    val acceptVisibility = visibilityOf(!pendingAction)

                    // While a decline request is loading or has succeeded, the button text is
                    // blanked. A null status or any other status shows the label.
                    val declineText = when (declineUIStatus) {
                        UIStatus.LOADING, UIStatus.SUCCESS -> ""
                        else -> declineLabel
                    }

                    val acceptText = when (acceptUIStatus) {
                        UIStatus.LOADING, UIStatus.SUCCESS -> ""
                        else -> acceptLabel
                    }

                    val needToConfirmText = needToConfirmLabel
                    // Capitalises and then trims the first name. A null user or first name gives
                    // "?", which both dialogs receive.
                    val sitterName = user?.firstName?.capitalize()?.trim() ?: "?"

                    var declineRoad = DialogAction.ApplicationDeclinePADialog(application.applicationId, sitterName)
                    // Without a subscription, accept opens the subscription dialog for this
                    // sybebex's category.
                    var acceptRoad: DialogAction = if (hasSubscription) {
                        DialogAction.ApplicationAcceptPADialog(application.applicationId, sitterName)
                        // User is already subscribed
                    } else {
                        DialogAction.SubscriptionAction.SubscriptionForAcceptedApplicationPADialog(true, SybebexType.fromCode(sybebex.categoryId))
                    }
                    // Decline is always visible once actions are built. Need-to-confirm opens one
                    // fixed dialog that needs no application data.
                    var needToConfirmRoad = DialogAction.ApplicationNeedToConfirmPADialog

                    return ApplicationDetailsAction(
                        declineDisplay = Display.VISIBLE,
                        declineUiStatus = declineUIStatus,
                        declineText = declineText,
                        declineRoad = declineRoad,
                        acceptDisplay = acceptVisibility,
                        acceptUiStatus = acceptUIStatus,
                        acceptText = acceptText,
                        acceptRoad = acceptRoad,
                        needToConfirmDisplay = needToConfirmVisibility,
                        needToConfirmText = needToConfirmText,
                        needToConfirmRoad = needToConfirmRoad
                    )
                }
            }

            return null
        }
    }

    abstract val declineLabel: String

    abstract val acceptLabel: String

    abstract val needToConfirmLabel: String
}
