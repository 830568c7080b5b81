package channel.list

/** The channel list state, as ChannelListStateFactory builds it. */
class ChannelListStateFactoryImpl : ChannelListStateFactory()
