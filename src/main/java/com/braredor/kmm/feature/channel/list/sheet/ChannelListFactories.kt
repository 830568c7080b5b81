package com.braredor.kmm.feature.channel.list.sheet

import android.content.Context
import app.res3.ResourceIds
import app.ui.loading.CommonLoadingData
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatBSParams
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.Illustration

/**
 * The bar of the babysitter chat list: a title and no navigation icon, as it is a tab.
 */
abstract class TopbarFactory {
    abstract val titleText: String

    fun create(): Topbar = Topbar(titleText, Icon.NONE)
}

class ResourceTopbarFactory(private val context: Context) : TopbarFactory() {
    override val titleText: String
        get() = context.getString(ChannelListStrings.channelListTitle)
}

/**
 * The whole-list loading state; only the loader shows.
 */
open class ContentLoadFactory {
    fun create(): ListState = ListState.Load(CommonLoadingData(Display.VISIBLE))
}

/**
 * The state of a babysitter without any conversation yet; a pull refreshes it.
 */
abstract class ContentEmptyFactory {
    abstract val wording: Wording

    fun create(isRefreshing: Boolean): ListState {
        val wording = this.wording
        return ListState.Empty(
            CommonInfoDataUI(
                layoutDisplay = Display.VISIBLE,
                titleText = wording.emptyTitleText,
                titleDisplay = Display.VISIBLE,
                subtitleText = wording.emptySubtitleText,
                subtitleDisplay = Display.VISIBLE,
                imageIcon = Illustration.ILLU_CHAT,
                imageDisplay = Display.VISIBLE,
                buttonText = "",
                buttonDisplay = Display.HIDDEN,
                isRefreshEnabled = true,
                isRefreshing = isRefreshing
            )
        )
    }

    data class Wording(val emptyTitleText: String, val emptySubtitleText: String)
}

class ResourceContentEmptyFactory(private val context: Context) : ContentEmptyFactory() {
    override val wording: Wording
        get() = Wording(context.getString(ResourceIds.channelEmptyTitle), context.getString(ResourceIds.channelEmptySubtitle))
}

/**
 * The loader row that closes the list while the page after [linkedItemId] loads.
 */
open class ItemLoadFactory {
    fun create(linkedItemId: Int?): ListItem = ListItem.LoadItem(linkedItemId)
}

/**
 * The retry row that closes the list when the next page failed; it carries the failed request.
 */
open class ItemErrorFactory {
    fun create(request: ChatGetChatBSParams?): ListItem = ListItem.ErrorItem(request)
}
