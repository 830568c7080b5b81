package channel.list3

import app.channel.item.ChannelItemFactory
import app.context.text.MoreItemFactory
import divider.MarginDividerFactory
import loading.LoadItemFactory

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
