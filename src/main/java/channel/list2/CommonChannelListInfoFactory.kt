package channel.list2

import app.account.describeHeader
import app.action.label.DeleteFactory
import app.dialog7.DialogAction
import app.model.Channel
import app.model.Message
import app.model.MessageChat
import app.model.Role
import app.model.User
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.DateFormatter.DateFormatterCompanion.toLocalTime
import image.ImageInfo
import image.ImageUrl
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

abstract class CommonChannelListInfoFactory(
    private val dateFactory: DateFormatter,
    private val deleteFactory: DeleteFactory,
    private val apiConfig: RemoteUrls,
    private val isRemote: Boolean
) {

    /**
     * A null message gives an empty dateText and "?" as messageText. A null userAuthor is shown as
     * a deleted user.
     */
    fun create(
        channel: Channel,
        message: Message?,
        myMessageChat: MessageChat?,
        conversationUnreadCount: Int,
        userAuthor: User?,
        userReader: User?,
        relationship: Role?
    ): CommonChannelListInfoDataUI {
        val road = DialogAction.ChannelDetailsDialog.ChannelDetailsChannel(
            channelId = channel.id
        )
        // If the message or its createdAt is null, the chain yields null and orEmpty() turns it
        // into "".
        val dateText: String = message?.createdAt?.toLocalTime()?.let { messageDate ->
            val systemDate = DateFormatter.now()
            val timeZone = TimeZone.UTC
            // Same moment six days ago, in the system time zone
            val sixDaysDate = DateFormatter.clock().plus(-6, DateTimeUnit.DAY, timeZone).toLocalDateTime(timeZone)
            // Branch order matters: the same-day match wins before the six-day check, and anything
            // older falls through to formatDate.
            when {
                // All three fields of the current and message dates must match.
                systemDate.year == messageDate.year && systemDate.monthNumber == messageDate.monthNumber &&
                    systemDate.dayOfMonth == messageDate.dayOfMonth -> dateFactory.formatTime(
                    date = messageDate
                )
                // The comparison is strict, so a message exactly at the six-day mark gets
                // formatDate.
                sixDaysDate < messageDate -> dateFactory.formatWeekday(
                    date = messageDate
                )
                else -> dateFactory.formatDate(
                    date = messageDate
                )
            }
        }.orEmpty()
        // A read chat always shows 0. A null chat or null isRead keeps the given count.
        val conversationUnreadCountX: Int = if (myMessageChat?.isRead == true) {
            0
        } else {
            conversationUnreadCount
        }
        val userNameText: String
        // userNameText is assigned in both branches, so it is always set before use.
        val imageUrl: ImageUrl = if(userAuthor == null) {
            userNameText = deleteFactory.getLabel()
            ImageUrl(
                apiConfig.baseUrl,
                apiConfig.imageBaseUrl,
                ImageInfo.UserDeleted
            )
        } else {
            userNameText = userAuthor.describeHeader(userReader, relationship, isRemote)
            // The image uses the header text from describeHeader as its user name.
            ImageUrl(
                apiConfig.baseUrl,
                apiConfig.imageBaseUrl,
                ImageInfo.UserV2(
                    name = userNameText,
                    pictureId = userAuthor.currentPictureId
                )
            )
        }
        return CommonChannelListInfoDataUI(
            channelId = channel.id,
            road = road,
            imageUrl = imageUrl,
            userNameText = userNameText,
            dateText = dateText,
            messageText = message?.message ?: "?",
            unreadMessageCount = conversationUnreadCountX
        )
    }

}
