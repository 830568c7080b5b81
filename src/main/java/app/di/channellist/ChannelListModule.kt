/*
 * Builds a Koin module that registers the channel list view model and the factories for its top
 * bar, loading, empty, and row states. Each entry is a factory, so every lookup creates a new
 * instance.
 */
@file:JvmName("ChannelListModule")

package app.di.channellist

import com.braredor.kmm.feature.channel.list.sheet.ChannelListViewModel
import org.koin.dsl.module

fun koinModule() = module {
    factory<ChannelListViewModel> {
        // All seventeen constructor arguments are resolved by type from the Koin graph, so every
        // argument type must have a definition somewhere.
        ChannelListViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // The babysitter chat list's own bar, state and row factories.
    factory<com.braredor.kmm.feature.channel.list.sheet.TopbarFactory> { com.braredor.kmm.feature.channel.list.sheet.ResourceTopbarFactory(get()) }
    factory { com.braredor.kmm.feature.channel.list.sheet.ContentLoadFactory() }
    factory<com.braredor.kmm.feature.channel.list.sheet.ContentEmptyFactory> { com.braredor.kmm.feature.channel.list.sheet.ResourceContentEmptyFactory(get()) }
    factory { com.braredor.kmm.feature.channel.list.sheet.ItemLoadFactory() }
    factory { com.braredor.kmm.feature.channel.list.sheet.ItemErrorFactory() }
}
