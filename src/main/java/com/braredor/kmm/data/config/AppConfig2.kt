package com.braredor.kmm.data.config

import app.expand.FrontSourceExpand
import app.fetch.ItemIdentified
import kotlinx.parcelize.Parcelize

/**
 * Requests on one channel: read it (GetChannelParams) or post to it (PostChannelParams). Both ask
 * for the single-channel expand of ChatRepositoryConfigs unless the caller passes its own.
 */
object AppConfig2 {

    fun get(): FrontSourceExpand = ChatRepositoryConfigs.defaultChatConfig

    object AppConfigHolder {
        fun current(): FrontSourceExpand = get()
    }

    /**
     * Keyed by channelId alone, so one channel read with two expands is tracked as one item with
     * two values.
     */
    @Parcelize
    data class GetChannelParams(
        val channelId: Int,
        override val expand: FrontSourceExpand = get(),
    ) : ExpandableConfig {
        override val itemId: String get() = "channel_$channelId"

        override fun toString(): String = "ChannelRepositoryConfig.GetChannelParams(channelId=$channelId)"
    }

    @Parcelize
    data class PostChannelParams(
        val applicationId: Int,
        override val expand: FrontSourceExpand = get(),
    ) : ConfigBase, ItemIdentified {
        override val itemId: String get() = "post_channel_application_$applicationId"

        override fun toString(): String =
            "ChannelRepositoryConfig.PostChannelParams(applicationId=$applicationId)"
    }
}
