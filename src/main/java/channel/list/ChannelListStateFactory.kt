package channel.list

import com.braredor.kmm.feature.channel.list.sheet.ChannelListState
import com.braredor.kmm.ui.Display
import app.ui.commonlist.CommonListData

abstract class ChannelListStateFactory {
    /**
     * Always visible and enabled. Only refreshing varies, and content is passed through unchanged.
     */
    fun buildChannelList(refreshing: Boolean, content: List<Any>) = ChannelListState.Content(
        common = CommonListData(
            display = Display.VISIBLE,
            enabled = true,
            refreshing = refreshing
        ),
        content = content
    )
}
