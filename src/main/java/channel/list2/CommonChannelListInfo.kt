package channel.list2

import app.dialog7.DialogAction
import image.ImageUrl

/**
 * dateText may be empty and messageText is "?" when there is no message.
 */
data class CommonChannelListInfoDataUI(
    val channelId: Int,
    val road: DialogAction.ChannelDetailsDialog.ChannelDetailsChannel,
    val imageUrl: ImageUrl,
    val userNameText: String,
    val dateText: String,
    val messageText: String,
    val unreadMessageCount: Int
)

// The name the channel list items read it under.
typealias CommonChannelListInfo = CommonChannelListInfoDataUI
