package app.di15

import com.braredor.kmm.feature.community.home.content.CommunityHomeContentViewModel
import com.braredor.kmm.feature.community.home.item.HomeItemsViewModel
import com.braredor.kmm.feature.community.home.item.favorite.FavoritesViewModel
import com.braredor.kmm.feature.community.home.item.god.GodHomeViewModel
import com.braredor.kmm.feature.community.home.item.intro.IntroViewModel
import com.braredor.kmm.feature.community.home.item.network.CommunityNetworkModel
import com.braredor.kmm.feature.community.home.snack.CommunitySnackViewModel
import com.braredor.kmm.feature.community.home.topbar.CommunityHomeTopbarViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The view models of the community home tab (CommunityHomeFragment reads them with
 * activityViewModel()); the item sections are plain factories that HomeItemsViewModel combines.
 * Every argument is resolved by its parameter type.
 */
fun communityHomeViewModels(): Module = module {
    factory { IntroViewModel(get()) }
    factory { CommunityNetworkModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { FavoritesViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { GodHomeViewModel(get(), get(), get(), get(), get()) }
    viewModel { HomeItemsViewModel(get(), get(), get(), get(), get()) }
    viewModel { CommunityHomeTopbarViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { CommunityHomeContentViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { CommunitySnackViewModel(get(), get(), get(), get(), get(), get(), get()) }
}
