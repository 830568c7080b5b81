package app.di12

import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.usecase.ElderelUseCase
import com.braredor.kmm.usecase.ElderelUseCase2
import com.braredor.kmm.usecase.FavoriteFlowUseCase
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.FavoriteUseCase2
import com.braredor.kmm.usecase.FavoritesUseCase
import com.braredor.kmm.usecase.FriendFlowUseCase
import com.braredor.kmm.usecase.FriendListUseCase
import com.braredor.kmm.usecase.FriendRequestUseCase
import com.braredor.kmm.usecase.PendingRequestsUseCase
import com.braredor.kmm.usecase.ResourceConfigUseCase
import com.braredor.kmm.usecase.SybebexUseCase
import com.braredor.kmm.usecase.SybebexUseCase2
import org.koin.core.KoinApplication

/**
 * Each getter looks up its use case in the given KoinApplication's container on every call, as
 * [KoinUserServices] does for the user managers.
 */
open class UseCaseComponent {

    open fun provideElderelUseCase(koin: KoinApplication) = koin.koin.get<ElderelUseCase>()

    open fun provideElderelUseCase2(koin: KoinApplication) = koin.koin.get<ElderelUseCase2>()

    open fun favoriteFlowUseCase(koin: KoinApplication) = koin.koin.get<FavoriteFlowUseCase>()

    open fun favoriteUseCase(koin: KoinApplication) = koin.koin.get<FavoriteUseCase>()

    open fun favoriteUseCase2(koin: KoinApplication) = koin.koin.get<FavoriteUseCase2>()

    open fun favoritesUseCase(koin: KoinApplication) = koin.koin.get<FavoritesUseCase>()

    open fun friendFlowUseCase(koin: KoinApplication) = koin.koin.get<FriendFlowUseCase>()

    open fun friendListUseCase(koin: KoinApplication) = koin.koin.get<FriendListUseCase>()

    open fun provideFriendRequestUseCase(koin: KoinApplication) = koin.koin.get<FriendRequestUseCase>()

    open fun providePendingRequestsUseCase(koin: KoinApplication) = koin.koin.get<PendingRequestsUseCase>()

    open fun getResourceConfigUseCase(koin: KoinApplication) = koin.koin.get<ResourceConfigUseCase>()

    open fun getSybebexUseCase(koin: KoinApplication) = koin.koin.get<SybebexUseCase>()

    open fun getSybebexUseCase2(koin: KoinApplication) = koin.koin.get<SybebexUseCase2>()

    open fun provideSyncCoordinator(koin: KoinApplication) = koin.koin.get<SyncCoordinator>()
}
