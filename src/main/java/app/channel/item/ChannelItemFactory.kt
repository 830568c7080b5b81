/*
 * Wraps a linked item id in a new ListItem.DividerMarginItem for any subclass to reuse.
 */
package app.channel.item

import com.braredor.kmm.feature.channel.list.sheet.ListItem

abstract class ChannelItemFactory {

    fun createChannelItem(
        linkedItemId: String
    ): ListItem.DividerMarginItem {
        return ListItem.DividerMarginItem(
            linkedItemId = linkedItemId
        )
    }
}
