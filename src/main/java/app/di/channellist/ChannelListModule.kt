@file:JvmName("ChannelListModule")

package app.di.channellist

import com.braredor.kmm.feature.channel.list.sheet.ChannelListViewModel
import org.koin.dsl.module

fun koinModule() = module {
    // factory gives every injection a new view model; Koin resolves all seventeen arguments by
    // type, in constructor order.
    factory<ChannelListViewModel> {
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
}
