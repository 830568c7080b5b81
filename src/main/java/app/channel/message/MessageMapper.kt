/*
 * Turns a chat or pending Message into a TargetMessageItem by copying its ids, trimmed text and
 * formatted creation time. Unlike FailureAwareMessageMapper, it carries no delivery state.
 */
package app.channel.message

import com.braredor.kmm.feature.channel.details.DetailsItem
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.DateFormatter.DateFormatterCompanion.toLocalTime
import app.model.Message
import app.model.MessageChat
import app.model.MessagePending

/*
 This class is in charge of constructing the DetailsItem.MessageItem.TargetMessageItem
 from message.
 It uses DateFormatter and returns the created DetailsItem.MessageItem.TargetMessageItem
 Use mapToUi from a message
 */

abstract class MessageMapper(private val dateFactory: DateFormatter) {

    /**
     * The when expressions have no else branch, so a new Message subtype will not compile here
     * until it is handled.
     */
    fun mapToUi(
        message: Message,
        showAvatar: Boolean,
        isStartOfDay: Boolean,
    ): DetailsItem.MessageItem.TargetMessageItem {
        // A pending message gives its local id as the front id, and its back id is null.
        val frontId = when (message) {
            is MessageChat -> message.frontId
            is MessagePending -> message.id
        }
        val identifier = when (message) {
            is MessageChat -> message.id
            is MessagePending -> null
        }
        // createdAt is converted with toLocalTime and then formatted by the injected
        // DateFormatter.
        val formattedDate = message.createdAt.toLocalTime()
        return DetailsItem.MessageItem.TargetMessageItem(
            isFirstMessage = isStartOfDay,
            isLastMessage = showAvatar,
            backMessageId = identifier,
            frontMessageId = frontId,
            messageText = message.message.trim(),
            dateText = dateFactory.formatTime(formattedDate),
        )
    }

}
