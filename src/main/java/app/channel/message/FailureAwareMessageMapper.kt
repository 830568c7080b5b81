/*
 * Turns a chat or pending Message into a CurrentMessageItem and works out its delivery state. Chat
 * messages get their state from their read and distribution flags plus the chat's last read date.
 * Pending ones show loading until they appear in failedMessages or pass an age limit, and then
 * show failed.
 */
package app.channel.message

import com.braredor.kmm.feature.channel.details.DetailsItem
import com.braredor.kmm.feature.channel.details.DetailsItem.MessageItem.CurrentMessageItem.MessageState.MessageStatus
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.DateFormatter.DateFormatterCompanion.toLocalTime
import com.braredor.kmm.util.ComparableUtils
import app.model.Message
import app.model.MessageChat
import app.model.MessagePending
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/*
 This class is in charge of constructing the DetailsItem.MessageItem.CurrentMessageItem
 from message.
 It uses DateFormatter and returns the created DetailsItem.MessageItem.CurrentMessageItem
 Use mapToUi from a message
 */

abstract class FailureAwareMessageMapper(
    private val dateFactory: DateFormatter,
) {

    /**
     * Callers supply the layout flags: isStartOfDay becomes isFirstMessage and showAvatar becomes
     * isLastMessage.
     */
    fun mapToUi(
        message: Message,
        failedMessages: List<MessagePending>,
        lastReadMessageDate: LocalDateTime?,
        showAvatar: Boolean,
        isStartOfDay: Boolean
    ): DetailsItem.MessageItem.CurrentMessageItem {
        // Pending messages have only a local id, so that id stands as the front id and the back id
        // stays null.
        val frontId = when (message) {
            is MessageChat -> message.frontId
            is MessagePending -> message.id
        }
        val identifier = when (message) {
            is MessageChat -> message.id
            is MessagePending -> null
        }
        // A null lastReadMessageDate means not read, and equal timestamps count as read, for
        // example when both are 10:00.
        val isReadByChat = lastReadMessageDate != null &&
            ComparableUtils.toTimestamp(message.createdAt) <= ComparableUtils.toTimestamp(lastReadMessageDate)
        val status = when (message) {
            is MessageChat -> {
                // Read wins over delivered, which wins over pending.
                if (message.isRead || isReadByChat) MessageStatus.ReadStatus else if (message.isDistributed) MessageStatus.DeliveredStatus else MessageStatus.PendingStatus
            }
            is MessagePending -> {
                // Pending messages older than 20 units before now count as failed
                val limit = DateFormatter.clock().plus(-20, DateTimeUnit.MINUTE, TimeZone.currentSystemDefault()).toLocalDateTime(TimeZone.UTC)
                // For example, a message created 25 minutes ago is at or before the limit, so it
                // shows as failed.
                val isTooOld = message.createdAt <= limit
                // The match is on frontId, so a pending message already in failedMessages is
                // failed whatever its age.
                val alreadySent = failedMessages.any { failed -> failed.frontId == message.frontId }
                if (!alreadySent && !isTooOld) {
                    MessageStatus.LoadingStatus
                } else {
                    MessageStatus.FailedStatus
                }
            }
        }
        val formattedDate = message.createdAt.toLocalTime()
        return DetailsItem.MessageItem.CurrentMessageItem(
            isFirstMessage = isStartOfDay,
            isLastMessage = showAvatar,
            backMessageId = identifier,
            frontMessageId = frontId,
            messageText = message.message.trim(),
            dateText = dateFactory.formatTime(formattedDate),
            state = status,
        )
    }
}
