package com.braredor.kmm.feature.channel.list.presentation

import app.application.state.ApplicationStateDataUi
import channel.list2.CommonChannelListInfo
import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPASybebexParams
import rating.CommonRatingDataUI
import ui.text.ExtraData

/** This class represents section of channel list UI */
sealed class ChannelItems {

    /** This section represent a single channel */
    data class ChannelSection(
            val channelDataUI: CommonChannelListInfo,
            val ratingDataUI: CommonRatingDataUI?,
            val stateDataUI: ApplicationStateDataUi?
    ) : ChannelItems()

    /** This section is for load indicator. */
    data class LoadIndicator(
            val linkedItemId: Int?
    ) : ChannelItems(), ExtraData

    /** This section is for divider margin. */
    data class DividerMarginItem(val linkedItemId: String) : ChannelItems()

    /** This section is for more button. */
    data class MoreButton(
            val text: String,
            val request: ChatGetChatPASybebexParams?
    ) : ChannelItems()
}
