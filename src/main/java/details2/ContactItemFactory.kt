/*
 * Decides whether an application details screen shows a contact item and, if it does, builds its
 * ContactItemData. Subclasses supply only the button label. createContactItemData first filters by
 * role, then applies the sybebex and application checks, then derives the button from uiStatus and
 * the action from the user's subscription and the remote flag.
 */
package details2

import app.model.applicationId
import app.account.SybebexType
import app.account.RoleType
import app.account.describeHeader
import app.account.hasRecord
import app.account.hasValidEndTime
import app.account.isFlagSet
import app.account.isNotAccepted
import app.account.isNotArchived
import app.dialog7.DialogAction
import app.model.Application2
import model.Babysitting
import app.model.Role
import app.model.User
import com.braredor.kmm.client.remote.RemoteFlags
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus

abstract class ContactItemFactory(
    private val featureConfig: RemoteFlags
) {
    abstract fun getLabel(): String

    fun createContactItemData(
        application: Application2,
        uiStatus: UIStatus?,
        sybebex: Babysitting?,
        operand: User?,
        user: User?,
        role: Role?
    ): ContactItemData? {
        // Only a Parent role continues, while Unknown and Babysitter get no item.
        val roleType = RoleType.fromRole(role)
        when (roleType) {
            RoleType.Unknown, RoleType.Babysitter -> return null
            RoleType.Parent -> {}
        }

        sybebex?.let {
            val display: Display
            val contactButton: ButtonState
            val contactRoad: DialogAction?

            when {
                // If any one of these checks on the sybebex or the application matches, no item is
                // built, and an application that is both not accepted and not archived is dropped.
                isFlagSet(it) -> return null
                it.hasValidEndTime() -> return null
                it.hasRecord() -> return null
                application.isNotAccepted() && application.isNotArchived() -> return null
            }

            // A null user counts as not subscribed, so it gets the subscription action.
            val isSubscribed = user?.isSubscribed ?: false

            display = Display.VISIBLE

            val label = getLabel()

            // Only LOADING shows the loading state, while null and every other status show the
            // normal button with the label.
            contactButton = when (uiStatus) {
                null -> ButtonState.NormalButtonState(label)
                UIStatus.LOADING -> ButtonState.LoadingButtonState
                UIStatus.SUCCESS,
                UIStatus.ERROR,
                UIStatus.JOB_SCHEDULER -> ButtonState.NormalButtonState(label)
            }

            val operandTelephone = operand?.telephone
            // With a null operand, both the telephone and the header are null and are passed on
            // that way to the SMS action.
            val operandDescribeHeader = operand?.describeHeader(user, role, false)

            // Subscribed parents get a channel or SMS action. Others are sent to subscription,
            // typed by the sybebex's categoryId.
            contactRoad = when (isSubscribed) {
                true -> {
                    when (uiStatus) {
                        // While the status is loading, the button has no action.
                        UIStatus.LOADING -> null
                        null,
                        UIStatus.SUCCESS,
                        UIStatus.ERROR,
                        UIStatus.JOB_SCHEDULER -> {
                            // For example, a subscribed parent with uiStatus SUCCESS gets the
                            // channel details action when isVisible is true, and the SMS action to
                            // the operand when it is false.
                            val visible = featureConfig.isVisible
                            when (visible) {
                                true -> DialogAction.ChannelDetailsDialog.ChannelDetailsApplication(applicationId = application.applicationId)
                                false -> DialogAction.OpenExternalSMS(
                                    babysitterTelephone = operandTelephone,
                                    babysitterFullName = operandDescribeHeader
                                )
                            }
                        }
                    }
                }
                false -> {
                    DialogAction.SubscriptionAction.SubscriptionFromApplication(
                        isVisibleToSitter = true,
                        subscriptionInitiationType = SybebexType.fromCode(it.categoryId)
                    )
                }
            }

            return ContactItemData(
                contactDisplay = display,
                contactButton = contactButton,
                contactRoad = contactRoad
            )
        }
        // A null sybebex yields no item.
        return null
    }
}
