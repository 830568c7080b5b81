/*
 * Builds one channel row for the list from a channel and a batch of freshly received messages. The
 * new messages are merged with those stored on the channel, and the newest message and the newest
 * chat message are picked out. These go, with the combined unread count, through the shared info
 * factory. The subclass turns a type and period, both derived from the optional babysitting
 * record, into the row's summary text.
 */
package app.channel.ui

import app.account.SybebexType
import app.account.Period
import channel.list2.CommonChannelListInfoFactory
import com.braredor.kmm.feature.channel.list.sheet.ListItem
import model.Babysitting
import app.model.Channel
import app.model.Message
import app.model.MessageChat
import app.model.Role
import app.model.User

abstract class ChannelListMapper(private val channelFactory: CommonChannelListInfoFactory) {

    fun buildItem(channel: Channel, newMessages: List<Message>, sybebex: Babysitting?, user: User?, role: Role?): ListItem.ChannelItem {
        // Stored unread count plus new messages in this channel written by someone else
        val currentUnreadMessages = channel.nbUnreadMessages ?: 0
        val newUnreadMessages =
            newMessages.filter { it.channelId == channel.id && it.userId != user?.id }.count()
        val channelUnreadMessages = currentUnreadMessages + newUnreadMessages

        // Order of the merged list does not affect the result because both picks below use
        // maxByOrNull on createdAt.
        val allMessages = newMessages + (channel.messages?.data?.filterIsInstance<Message>() ?: emptyList())
        val channelMessages = allMessages.filter { it.channelId == channel.id }
        // Despite its name, this is the newest chat message written by someone other than the
        // user, or null if there is none.
        val lastUserMessage = channelMessages
            .filterIsInstance<MessageChat>()
            .filter { it.userId != user?.id }
            .maxByOrNull { it.createdAt }
        val lastMessage = channelMessages.maxByOrNull { it.createdAt }

        val item = channelFactory.create(
            channel = channel,
            message = lastMessage,
            myMessageChat = lastUserMessage,
            conversationUnreadCount = channelUnreadMessages,
            userAuthor = channel.parent,
            userReader = user,
            relationship = role
        )

        val typeCode = SybebexType.fromCode(sybebex?.categoryId)
        // Without a babysitting record the period is null.
        val period = sybebex?.let { Period.fromSybebex(it) }
        return ListItem.ChannelItem(item, formatSummary(typeCode, period))
    }

    abstract fun formatSummary(type: SybebexType?, period: Period?): String
}
