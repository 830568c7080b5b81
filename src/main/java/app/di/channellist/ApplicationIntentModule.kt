/*
 * Registers Koin factory definitions that bind each channel-list and description interface to a
 * concrete class. Because they are factories, every injection builds a new instance, and each
 * get() is resolved by the constructor parameter type it fills.
 */
package app.di.channellist

import app.channel.error.AppErrorStateFactory
import app.channel.error.ErrorStateFactory
import app.channel.item.ChannelItemFactory
import app.channel.item.EmptyBookListFactory
import app.channel.ui.ChannelListMapper
import app.channel.ui.ContextChannelListMapper
import app.description.ContextDescriptionProvider
import app.description.ListItemFactory
import channel.list.ChannelListStateFactory
import channel.list.ChannelListStateFactoryImpl
import pririren.LinkedItemFactory
import pririren.LinkedItemFactoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module = module {

    factory<ErrorStateFactory> { AppErrorStateFactory(get()) }

    factory<ChannelListStateFactory> { ChannelListStateFactoryImpl() }


    // The three get() calls are resolved by the types of the mapper's constructor parameters; a
    // missing definition for any of them fails only when the mapper is injected.
    factory<ChannelListMapper> { ContextChannelListMapper(get(), get(), get()) }

    factory<LinkedItemFactory> { LinkedItemFactoryImpl() }

    factory<ChannelItemFactory> { EmptyBookListFactory() }



    factory<ListItemFactory> { ContextDescriptionProvider(get()) }
}
