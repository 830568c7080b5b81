/*
 * A concrete ChannelListMapper that adds no behavior of its own, passing its channel,
 * margin-divider, load and more item factories unchanged to the parent constructor by name.
 */
package channel.list3

import app.channel.list.ChannelItemFactory
import app.context.text.MoreItemFactory
import app.channel.divider.MarginDividerFactory
import app.load.LoadItemFactory

class DefaultChannelListMapper(
    channelFactory: ChannelItemFactory,
    marginDividerFactory: MarginDividerFactory,
    loadFactory: LoadItemFactory,
    moreFactory: MoreItemFactory,
) : ChannelListMapper(
    channelFactory = channelFactory,
    marginDividerFactory = marginDividerFactory,
    loadFactory = loadFactory,
    moreFactory = moreFactory,
)
