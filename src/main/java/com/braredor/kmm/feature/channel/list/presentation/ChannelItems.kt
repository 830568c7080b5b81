package com.braredor.kmm.feature.channel.list.presentation

import app.application.state.ApplicationStateDataUi
import channel.list2.CommonChannelListInfo
import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPASybebexParams
import rating.CommonRatingDataUI
import ui.text.ExtraData

/** This class represents section of channel list UI */
sealed class ChannelItems {

    /** This section represent a single channel */
    data class Channel(
            val channelDataUI: CommonChannelListInfo,
            val ratingDataUI: CommonRatingDataUI?,
            val stateDataUI: ApplicationStateDataUi?
    ) : ChannelItems()

    /** This section is for load indicator. */
    data class Load(
            val linkedItemId: Int?
    ) : ChannelItems(), ExtraData

    /** This section is for divider margin. */
    data class DividerMargin(val linkedItemId: String) : ChannelItems()

    /** This section is for more button. */
    data class More(
            val text: String,
            val request: ChatGetChatPASybebexParams?
    ) : ChannelItems()
}
