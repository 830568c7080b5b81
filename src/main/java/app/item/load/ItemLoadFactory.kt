package app.item.load

import com.braredor.kmm.feature.channel.list.presentation.ListItem

/**
 * The loader row that closes the parent chat list while the page after [lastSybebexId] loads.
 */
abstract class ItemLoadFactory {
    fun create(lastSybebexId: Int?): ListItem = ListItem.LoadItem(lastSybebexId)
}

class DefaultItemLoadFactory : ItemLoadFactory()
