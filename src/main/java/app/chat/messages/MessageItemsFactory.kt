package app.chat.messages

import app.channel.message.FailureAwareMessageMapper
import app.channel.message.MessageMapper
import app.model.Message
import app.model.MessagePending
import app.model.User
import com.braredor.kmm.feature.channel.details.DetailsItem
import kotlinx.datetime.LocalDateTime

/**
 * Builds the items of one run of messages from the same sender on the same day, newest first.
 * The current user's messages carry a delivery state; the others' do not. The avatar shows on the
 * newest message of the run, the extra spacing on its oldest, and the unread separator follows the
 * first unread message (so it shows above it in the reversed list).
 */
abstract class MessageItemsFactory(
    private val unreadFactory: ContextService,
    private val currentMessageMapper: FailureAwareMessageMapper,
    private val targetMessageMapper: MessageMapper,
) {
    fun buildMessageItems(
        messages: List<Message>,
        failedMessages: List<Message>,
        firstUnreadMessage: Message?,
        lastReadMessageDate: LocalDateTime?,
        unreadCount: Int,
        currentUser: User?,
    ): List<DetailsItem>? {
        if (messages.isEmpty()) return null
        val failed = failedMessages.filterIsInstance<MessagePending>()
        return messages.flatMapIndexed { index, message ->
            val showAvatar = index == 0
            val isStartOfRun = index == messages.lastIndex
            val item = if (message.userId == currentUser?.id) {
                currentMessageMapper.mapToUi(message, failed, lastReadMessageDate, showAvatar, isStartOfRun)
            } else {
                targetMessageMapper.mapToUi(message, showAvatar, isStartOfRun)
            }
            if (firstUnreadMessage != null && message == firstUnreadMessage) {
                listOf(item, unreadFactory.createUnreadItem(unreadCount))
            } else {
                listOf(item)
            }
        }
    }
}

class DefaultMessageItemsFactory(
    unreadFactory: ContextService,
    currentMessageMapper: FailureAwareMessageMapper,
    targetMessageMapper: MessageMapper,
) : MessageItemsFactory(unreadFactory, currentMessageMapper, targetMessageMapper)
