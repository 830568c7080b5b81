package pririren

/** The linked item rows of the channel list, as LinkedItemFactory builds them. */
class LinkedItemFactoryImpl : LinkedItemFactory()
