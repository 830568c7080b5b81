/*
 * Models the entries of the channel list page as a sealed hierarchy, where each entry builds its
 * subtitle from a fixed prefix plus its own id. Some entries take on extra roles: a header exposes
 * its text, a load entry is marked as extra data, and an error entry returns its request as
 * settings.
 */
package com.braredor.kmm.feature.channel.list.presentation

import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPAParams
import ui.text.ConfigHolder
import ui.text.ExtraData
import ui.text.HeaderTextProvider
import ui.text.SubtitleProvider

sealed class ListItem : SubtitleProvider {
    /** Header item. */
    data class HeaderItem(
            val headerId: String,
            override val headerText: String
    ) : ListItem(), HeaderTextProvider {
        override val subtitle: String get() = "channel_list_pa_item_header_$headerId"
    }

    /** Load item. */
    data class LoadItem(
            val linkedItemId: Int?
    ) : ListItem(), ExtraData {
        /**
         * A null linkedItemId is interpolated as the text "null", so such subtitles end in
         * "_null".
         */
        override val subtitle: String get() = "channel_list_pa_item_load_$linkedItemId"
    }

    /** Represents a single sybebex.*/
    data class BelviNex(
            val sybebexId: Int,
            val subItems: List<ChannelItems>
    ) : ListItem() {
        override val subtitle: String get() = "channel_list_pa_item_sybebex_$sybebexId"
    }

    /** Error item. */
    data class ErrorItem(
            val request: ChatGetChatPAParams?
    ) : ListItem(), ConfigHolder {
        /**
         * Returns the request the item was built with, which may be null.
         */
        override val settings: ChatGetChatPAParams? get() = request

        override val subtitle: String get() = "channel_list_pa_item_error"
    }
}
