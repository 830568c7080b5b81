/*
 * Wraps channel rows in a visible ListState.Content with pull-to-refresh always enabled.
 */
package channel.list

import com.braredor.kmm.feature.channel.list.sheet.ListItem
import com.braredor.kmm.feature.channel.list.sheet.ListState
import com.braredor.kmm.ui.Display
import app.ui.commonlist.CommonListData

abstract class ChannelListStateFactory {
    /**
     * Items pass through unchanged, so an empty list still yields Content rather than an empty
     * state.
     */
    fun buildChannelList(refreshing: Boolean, content: List<ListItem>) = ListState.Content(
        listDataUI = CommonListData(
            layoutDisplay = Display.VISIBLE,
            isRefreshEnabled = true,
            isRefreshing = refreshing
        ),
        items = content
    )
}
