package app.load

import com.braredor.kmm.feature.channel.list.presentation.ChannelItems

/**
 * The loader row of a sybebex card while its other conversations load, after [linkedItemId].
 */
abstract class LoadItemFactory {
    operator fun invoke(linkedItemId: Int?): ChannelItems = ChannelItems.LoadIndicator(linkedItemId)
}

class DefaultLoadItemFactory : LoadItemFactory()
