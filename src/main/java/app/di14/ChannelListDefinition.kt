/*
 * Koin declaration for the channel list ViewModel, which createChannelListModule wraps into a
 * module.
 */
package app.di14

import com.braredor.kmm.feature.channel.list.presentation.ChannelListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ModuleDeclaration

internal val channelListDefinition: ModuleDeclaration = {
    viewModel {
        // Each get() resolves the type of its constructor parameter, so every one of those types
        // must be bound in a loaded module.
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
        )
    }
}
