package com.braredor.kmm.di.module

import com.braredor.kmm.data.config.ConfigCoordinator
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.usecase.SybebexUseCase
import com.braredor.kmm.usecase.SybebexUseCase2
import com.braredor.kmm.usecase.BadgeUseCase
import com.braredor.kmm.usecase.CardUseCase
import com.braredor.kmm.usecase.ConfigSyncUseCase
import com.braredor.kmm.usecase.ConfigUpdateUseCase
import com.braredor.kmm.usecase.ConnectUseCase
import com.braredor.kmm.usecase.ControlPanelUseCase
import com.braredor.kmm.usecase.DebugUseCase
import com.braredor.kmm.usecase.FavoriteFlowUseCase
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.FavoriteUseCase2
import com.braredor.kmm.usecase.FavoritesUseCase
import com.braredor.kmm.usecase.FriendFlowUseCase
import com.braredor.kmm.usecase.FriendListUseCase
import com.braredor.kmm.usecase.FriendRequestUseCase
import com.braredor.kmm.usecase.ElderelSyncUseCase
import com.braredor.kmm.usecase.ElderelUseCase
import com.braredor.kmm.usecase.ElderelUseCase2
import com.braredor.kmm.usecase.ElderelUseCase3
import com.braredor.kmm.usecase.PelsavexStateUseCase
import com.braredor.kmm.usecase.PelsavexSyncUseCase
import com.braredor.kmm.usecase.HistoryListUseCase
import com.braredor.kmm.usecase.HistoryListUseCase2
import com.braredor.kmm.usecase.HistoryUseCase
import com.braredor.kmm.usecase.HomeUseCase
import com.braredor.kmm.usecase.ApplicationIntentUseCase
import com.braredor.kmm.usecase.PaymentIntentActionUseCase
import com.braredor.kmm.usecase.PendingRequestsUseCase
import com.braredor.kmm.usecase.ReviewActionUseCase
import com.braredor.kmm.usecase.ResourceConfigUseCase
import com.braredor.kmm.usecase.StatusUseCase
import com.braredor.kmm.usecase.SubscriptionUseCase
import com.braredor.kmm.usecase.SubscriptionUseCase2
import com.braredor.kmm.usecase.UserStateUseCase
import com.braredor.kmm.usecase.UserStateUseCase2
import com.braredor.kmm.usecase.UserUseCase
import com.braredor.kmm.usecase.current.BasicUserState
import com.braredor.kmm.usecase.current.CurrentUserPictures
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import com.braredor.kmm.usecase.list.CardListUseCase
import com.braredor.kmm.usecase.list.HomeListUseCase

import org.koin.core.module.Module

/**
 * Koin declarations for the config coordinators and the use cases; every entry is a singleton.
 */
internal object DataModuleDefinitions : (Module) -> Unit {
    /**
     * Kotlin treats (Module) -> Unit and Module.() -> Unit as interchangeable, so this object can
     * be passed directly wherever a module body is expected.
     */
    override fun invoke(module: Module) = module.declareDefinitions()

    private fun Module.declareDefinitions() {
        // Declaration order does not matter here. Koin resolves each get() when a singleton is
        // first built, not when the module loads, so a cycle between these constructors would only
        // show up at that first resolution.
        single {
            // Receives the same ConfigSyncUseCase and PelsavexSyncUseCase instances that are
            // declared below and injected elsewhere in this module.
            ConfigCoordinator(
                configSyncUseCase = get(),
                pelsavexSyncUseCase = get(),
                featureFlagService = get(),
                logService = get(),
            )
        }
        single {
            SyncCoordinator(
                userRepository = get(),
                abilityStateService = get(),
                loggerService = get(),
            )
        }
        single {
            CurrentUserPictures(
                userRepository = get(),
                clientRepository = get(),
                currentUserUseCase = get(),
            )
        }
        single {
            BasicUserState(
                userRepository = get(),
                getCurrentUserUseCase = get(),
            )
        }
        single {
            // Injected into CurrentUserPictures as well, so both work against one instance.
            CurrentUserUseCase(
                userRepository = get(),
                clientRepository = get(),
                placeRepository = get(),
                tagRepository = get(),
                documentRepository = get(),
                fileRepository = get(),
                logService = get(),
                coroutineDispatcherProvider = get(),
            )
        }
        single {
            ConfigSyncUseCase(
                connectionService = get(),
                pelsavexRepository = get(),
                toggleRepository = get(),
                logService = get(),
                coroutineDispatcherProvider = get(),
            )
        }
        // These take no constructor dependencies. Each is still created once per Koin container,
        // so any state it keeps is seen by every caller.
        single { ApplicationIntentUseCase() }
        single { ConfigUpdateUseCase() }
        single { ResourceConfigUseCase() }
        single { SybebexUseCase() }
        single { SybebexUseCase2() }
        single { BadgeUseCase() }
        single { CardUseCase() }
        single { ConnectUseCase() }
        single { ControlPanelUseCase() }
        single { DebugUseCase() }
        single { FavoriteUseCase() }
        single { FavoritesUseCase() }
        single { FavoriteUseCase2() }
        single { FavoriteFlowUseCase() }
        single {
            // This one instance is injected into both HomeUseCase and PelsavexStateUseCase.
            FriendFlowUseCase(
                connectionRepository = get(),
                favoriteUseCase = get(),
            )
        }
        single {
            FriendListUseCase(
                connectionRepository = get(),
            )
        }
        single {
            PendingRequestsUseCase(
                connectionRepository = get(),
                userRepository = get(),
                logService = get(),
            )
        }
        single {
            FriendRequestUseCase(
                connectionRepository = get(),
            )
        }
        single {
            ElderelUseCase(
                elderelRepository = get(),
                configSyncUseCase = get(),
                featureFlagService = get(),
                logService = get(),
            )
        }
        single { ElderelUseCase2() }
        single {
            ElderelSyncUseCase(
                pelsavexRepository = get(),
                elderelRepository = get(),
                logService = get(),
            )
        }
        single {
            // Gets the PendingRequestsUseCase singleton declared above, the same instance any
            // other caller resolves.
            ElderelUseCase3(
                userRepository = get(),
                elderelRepository = get(),
                newElderelRepository = get(),
                pendingRequestsUseCase = get(),
                logService = get(),
            )
        }
        single {
            StatusUseCase(
                statusRepository = get(),
                logService = get(),
            )
        }
        single {
            // Each get() is resolved by the constructor parameter's type, not its name.
            // FriendFlowUseCase, StatusUseCase, ConfigSyncUseCase, UserStateUseCase and
            // ConfigUpdateUseCase are declared in this module, so this use case shares their
            // single instances with the other consumers here.
            PelsavexStateUseCase(
                clientRepository = get(),
                userRepository = get(),
                statusUseCase = get(),
                normalFlowUseCase = get(),
                friendFlowUseCase = get(),
                cardRepository = get(),
                endpointService = get(),
                countryCodeUseCase = get(),
                configSyncUseCase = get(),
                userStateUseCase = get(),
                configUpdateUseCase = get(),
                featureFlagService = get(),
                uploadSessionService = get(),
                logService = get(),
            )
        }
        single {
            PelsavexSyncUseCase(
                pelsavexRepository = get(),
                elderelRepository = get(),
                logService = get(),
            )
        }
        single {
            HomeUseCase(
                userRepository = get(),
                connectionRepository = get(),
                elderelRepository = get(),
                friendFlowUseCase = get(),
                clientRepository = get(),
                logService = get(),
            )
        }
        single {
            HistoryUseCase(
                historyRepository = get(),
            )
        }
        single { HistoryListUseCase() }
        single { HistoryListUseCase2() }
        single { CardListUseCase() }
        single { HomeListUseCase() }
        single { PaymentIntentActionUseCase() }
        single { ReviewActionUseCase() }
        single { SubscriptionUseCase() }
        single { SubscriptionUseCase2() }
        single { UserStateUseCase() }
        single { UserStateUseCase2() }
        single { UserUseCase() }
    }
}
