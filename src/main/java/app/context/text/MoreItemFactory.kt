package app.context.text

import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPASybebexParams
import com.braredor.kmm.feature.channel.list.presentation.ChannelItems

/**
 * The "more" button of a sybebex card that still has [remains] conversations to load; [request]
 * asks for them.
 */
abstract class MoreItemFactory {
    abstract fun moreString(moreText: String): String

    operator fun invoke(remains: Int, request: ChatGetChatPASybebexParams?): ChannelItems =
        ChannelItems.MoreButton(moreString(remains.toString()), request)
}

// The name the Android formatter extends.
typealias MoreStringFactory = MoreItemFactory
