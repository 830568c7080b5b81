/*
 * Wraps list items in a list page state whose common data is always visible, with the fixed flag
 * true and the sender visibility the caller passes.
 */
package app.channel

import app.ui.commonlist.CommonListData
import com.braredor.kmm.feature.channel.list.presentation.ListItem
import com.braredor.kmm.feature.channel.list.presentation.PageState
import com.braredor.kmm.ui.Display

abstract class ChannelListItemFactory() {

    fun createChannelItem(
        isSenderVisible: Boolean,
        items: List<ListItem>,
    ): PageState.ListState {
        return PageState.ListState(
            CommonListData(
                Display.VISIBLE,
                true,
                isSenderVisible,
            ),
            items,
        )
    }
}

class DefaultChannelListItemFactory : ChannelListItemFactory()
