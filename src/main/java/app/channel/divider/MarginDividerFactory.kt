package app.channel.divider

import com.braredor.kmm.feature.channel.list.presentation.ChannelItems

/**
 * The margin divider between two conversations of one sybebex card; [context] keys the row.
 */
abstract class MarginDividerFactory {
    operator fun invoke(context: String): ChannelItems = ChannelItems.DividerMarginItem(context)
}

class DefaultMarginDividerFactory : MarginDividerFactory()
