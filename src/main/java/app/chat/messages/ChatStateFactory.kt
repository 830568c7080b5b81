package app.chat.messages

import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.feature.channel.details.DetailsItem

/**
 * The trailing load item of the message list, linked to the oldest loaded message.
 */
abstract class ChatStateFactory {
    fun createItem(identifier: Int?): DetailsItem.LoadItem = DetailsItem.LoadItem(identifier)
}

class DefaultChatStateFactory : ChatStateFactory()

/**
 * The trailing error item of the message list; its request loads the failed page again.
 */
abstract class ChatItemFactory {
    fun createItem(request: MessageConfigs.GetParams?): DetailsItem.ErrorItem = DetailsItem.ErrorItem(request)
}

class DefaultChatItemFactory : ChatItemFactory()
