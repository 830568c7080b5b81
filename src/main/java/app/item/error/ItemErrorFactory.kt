package app.item.error

import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPAParams
import com.braredor.kmm.feature.channel.list.presentation.ListItem

/**
 * The retry row that closes the parent chat list when its next page failed; it keeps the failed
 * request so that the next-page action resends it.
 */
abstract class ItemErrorFactory {
    fun create(request: ChatGetChatPAParams?): ListItem = ListItem.ErrorItem(request)
}

class DefaultItemErrorFactory : ItemErrorFactory()
