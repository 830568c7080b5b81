/*
 * Defines the rows a channel list sheet can show: channel entries, full and margin dividers, a
 * loading row and an error row. Each row builds its subtitle from a fixed prefix plus its
 * identifying value.
 */
package com.braredor.kmm.feature.channel.list.sheet

import channel.list2.CommonChannelListInfo
import com.braredor.kmm.data.config.ChatRepositoryConfigs
import ui.text.ConfigHolder
import ui.text.ExtraData
import ui.text.SubtitleProvider

sealed class ListItem: SubtitleProvider {

    data class ChannelItem(
        val channelData: CommonChannelListInfo,
        val infoSybebexText: String,
    ): ListItem() {
        override val subtitle: String
            get() = "channel_list_bs_item_channel_" + channelData.channelId
    }

    data class DividerFullItem(
        val linkedItemId: String
    ): ListItem() {
        override val subtitle: String
            get() = "channel_list_bs_item_divider_full_" + linkedItemId
    }

    data class DividerMarginItem(val linkedItemId: String): ListItem() {
        override val subtitle: String
            get() = "channel_list_bs_item_divider_margin_" + linkedItemId
    }

    data class LoadItem(val linkedItemId: Int?): ListItem(), ExtraData {
        /**
         * A null id is appended as the text null, so the subtitle then ends in null.
         */
        override val subtitle: String
            get() = "channel_list_bs_item_load_" + linkedItemId
    }

    data class ErrorItem(
        val request: ChatRepositoryConfigs.ChatGetChatBSParams?
    ): ListItem(), ConfigHolder {
        /**
         * The error subtitle has no id part, so every error row shares it; the request is exposed
         * as settings instead.
         */
        override val settings: ChatRepositoryConfigs.ChatGetChatBSParams?
            get() = request
        override val subtitle: String
            get() = "channel_list_bs_item_error"
    }

}
