/*
 * Builds a full-width divider list item that carries the given id.
 */
package pririren

import com.braredor.kmm.feature.channel.list.sheet.ListItem

abstract class LinkedItemFactory {

    fun createLinkedItem(
        linkedItemId: String,
    ): ListItem.DividerFullItem =
        ListItem.DividerFullItem(linkedItemId)

}
