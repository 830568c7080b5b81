package app.chat.messages

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.feature.channel.details.DetailsItem

/**
 * Builds the unread separator shown above the first unread message of a channel.
 */
abstract class ContextService {
    fun createUnreadItem(unreadCount: Int): DetailsItem.UnreadItem = DetailsItem.UnreadItem(getCountText(unreadCount))

    abstract fun getCountText(unreadCount: Int): String
}

class ResourceUnreadFactory(private val context: Context) : ContextService() {
    override fun getCountText(unreadCount: Int): String =
        context.resources.getQuantityString(ResourceIds.channelDetailsUnread, unreadCount, unreadCount)
}
