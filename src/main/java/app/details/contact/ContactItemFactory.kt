/*
 * Builds the contact entry for a sitter: the link state and a remote flag choose where the entry
 * leads, and subclasses supply only the label text.
 */
package app.details.contact

import app.account.SybebexType
import app.account.isLinked
import app.dialog7.DialogAction
import app.model.Role
import app.model.User
import com.braredor.kmm.client.remote.RemoteFlags

abstract class ContactItemFactory(
    private val featureConfig: RemoteFlags,
) {
    fun createItem(
        sitter: User?,
        applicationId: Int?,
        unitOfTime: Int?,
        currentUser: User?,
        role: Role?,
    ): ContactItem? = sitter?.let {
        // The result is null when either sitter or applicationId is null.
        applicationId?.let { id ->
            ContactItem(
                contactText = contactLabel(),
                contactRoad = when (sitter.isLinked(currentUser, role).not()) {
                    // Sitters not linked to the current user in the given role get a subscription
                    // prompt, with unitOfTime converted by SybebexType.toCode.
                    true -> DialogAction.SubscriptionAction.SubscriptionFromContact(
                        animateEntry = true,
                        unitOfTime = SybebexType.toCode(unitOfTime)
                    )
                    else -> when (featureConfig.isVisible) {
                        true -> DialogAction.ChannelDetailsDialog.ChannelDetailsApplication(id)
                        false -> DialogAction.OpenExternalSMS(
                            sitter.telephone.orEmpty(),
                            sitter.firstName
                        )
                    }
                }
            )
        }
    }

    abstract fun contactLabel(): String

}
