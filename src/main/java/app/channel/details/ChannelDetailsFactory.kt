package app.channel.details

import app.account.RoleType
import app.account.describeHeader
import app.dialog7.DialogAction
import app.model.Channel
import app.model.Role
import app.model.User
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.feature.channel.details.ChannelTopbar
import com.braredor.kmm.ui.Icon
import image.ImageInfo
import image.ImageUrl

/**
 * Builds the topbar data for the details screen of a chat channel.
 */
abstract class ChannelDetailsFactory (
    private val apiConfig: RemoteUrls,
    private val fallbackEnabled: Boolean
) {

    /**
     * Maps channel and user identities to display-ready data for the topbar.
     *
     * @param user User whose counterpart in [channel] is shown.
     * @param role Role of [user]; resolved via [RoleType.fromAccount].
     */
    fun createDetails(channel: Channel?, user: User?, role: Role?): ChannelTopbar {
        val closeIcon = Icon.IC_BACK

        // The contact is the channel member on the other side from `user`.
        val contactUser: User? = when (user?.id) {
            // Branches compare with ==, and the babysitter branch is checked first, so a null user
            // id matches a null babysitterId and picks the parent.
            channel?.babysitterId -> channel?.parent
            channel?.parentId -> channel?.babysitter
            else -> null
        }

        // With no contact the label falls back to an empty string.
        val label = contactUser?.describeHeader(user, role, fallbackEnabled) ?: ""

        // The avatar carries the same label, as in the channel list. Null when there is no
        // contact, and then no dialog is offered below.
        val imageInfo = contactUser?.let { contact ->
            ImageUrl(apiConfig.token, apiConfig.baseUrl, ImageInfo.UserV2(label, contact.currentPictureId))
        }

        // Parents use their own subscription; other roles use the contact's.
        val authorizedRoleType = RoleType.fromRole(role)
        val subscriptionHolder = when (authorizedRoleType) {
            RoleType.Parent -> user
            RoleType.Babysitter, RoleType.Unknown -> contactUser
        }
        // A missing holder or a null isSubscribed counts as unpaid.
        val subscriptionPaid = subscriptionHolder?.isSubscribed ?: false
        val premiumContactclick = when (subscriptionPaid) {
            // Both branches give null when imageInfo is null, so openContactSheet is null without
            // an avatar.
            true -> imageInfo?.let {
                DialogAction.ChatContactOptionDialog(
                    imageInfo,
                    contactUser?.telephone,
                    label
                )
            }
            // Without a subscription only the blocked contact dialog is offered.
            false -> imageInfo?.let { DialogAction.ChatContactBlockedDialog(it) }
        }
        val dialog = premiumContactclick

        // The title is the contact label; the phone number goes only into the option dialog.
        return ChannelTopbar(
            imageUrl = imageInfo,
            titleText = label,
            icon = closeIcon,
            contactIcon = Icon.IC_PHONE,
            contactRoad = dialog
        )
    }
}
