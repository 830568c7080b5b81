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
import app.address.AddressRepository
import app.repository2.ApplicationRepository
import app.repository.intent.ApplicationIntentRepository
import app.auth.AuthRepository
import app.sybebex.repository.SybebexRepository
import app.badge.repository.BadgeRepository
import bankaccount.mapping.BankAccountRepository
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserPictureManager
import com.braredor.kmm.repository.channel.ChannelRepository
import app.config.ConfigRepository
import app.config.flow.ConfigFlowSource
import facebookconnect.ConnectRepository
import app.controlpanel.repository.ControlPanelRepository
import creditcard.repository.CreditCardRepository
import debug.DebugRepository
import device.DeviceRepository
import discount.repository.DiscountRepository
import app.repository.employee.EmployeeRepository2
import favorite.FavoriteRepository2
import app.history.HistoryRepository2
import app.repository.ItemRepository
import org.koin.dsl.ModuleDeclaration
import app.payment.repository.PaymentIntentRepository2
import app.picture.repository.PictureRepository2
import app.review.repository.ReviewRepository2
import app.user.UserRepository2

// Singleton bindings for the use cases and their coordinators.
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

    /**
     * Each single is registered under its concrete class, so consumers must request that class.
     * Each one is built once per container, on first request.
     */
    val instance: ModuleDeclaration = {
        single(createdAtStart = false) {
            // This resolves fifteen dependencies at once. If any has no definition, the first
            // request for ConfigCoordinator fails, not app startup.
            ConfigCoordinator(
                addressRepository = this.get(AddressRepository::class),
                applicationRepository = this.get(ApplicationRepository::class),
                applicationIntentRepository = this.get(ApplicationIntentRepository::class),
                sybebexRepository = this.get(SybebexRepository::class),
                badgeRepository = this.get(BadgeRepository::class),
                bankAccountRepository = this.get(BankAccountRepository::class),
                channelRepository = this.get(ChannelRepository::class),
                controlPanelRepository = this.get(ControlPanelRepository::class),
                creditCardRepository = this.get(CreditCardRepository::class),
                deviceRepository = this.get(DeviceRepository::class),
                discountRepository = this.get(DiscountRepository::class),
                employeeRepository2 = this.get(EmployeeRepository2::class),
                paymentIntentRepository2 = this.get(PaymentIntentRepository2::class),
                configFlowSource = this.get(ConfigFlowSource::class),
                userRepository2 = this.get(UserRepository2::class),
            )
        }

        single {
            BadgeUseCase(
                badgeRepository = this.get(BadgeRepository::class),
            )
        }

        single(createdAtStart = false) {
            // SyncCoordinator has no definition in this declaration. It must be resolvable from
            // the container when HomeListUseCase is first requested.
            HomeListUseCase(
                configRepository = this.get(ConfigRepository::class),
                syncCoordinator = this.get(SyncCoordinator::class),
            )
        }

        single(createdAtStart = false) {
            HistoryListUseCase(
                historyRepository = this.get(HistoryRepository2::class),
            )
        }

        single {
            CardListUseCase(
                itemRepository = this.get(ItemRepository::class),
            )
        }

        single {
            CardUseCase(
                itemRepository = this.get(ItemRepository::class),
            )
        }

        single {
            // SubscriptionUseCase and SubscriptionUseCase2 are separate singletons. Both resolve
            // ConfigFlowSource from the container, so they share one instance only if that type is
            // itself a single.
            SubscriptionUseCase(
                configFlowSource = this.get(ConfigFlowSource::class),
            )
        }

        single {
            SubscriptionUseCase2(
                configFlowSource = this.get(ConfigFlowSource::class),
            )
        }

        single {
            // FavoriteUseCase, FavoriteUseCase2 and FavoritesUseCase each get FavoriteRepository2
            // from the container. Whether they share one repository depends on how that type is
            // bound.
            FavoriteUseCase(
                favoriteRepository = this.get(FavoriteRepository2::class),
            )
        }

        single(createdAtStart = false) {
            SybebexUseCase(
                sybebexRepository = this.get(SybebexRepository::class),
            )
        }

        single {
            FavoriteUseCase2(
                favoriteRepository = this.get(FavoriteRepository2::class),
            )
        }

        single {
            UserStateUseCase(
                userRepository2 = this.get(UserRepository2::class),
            )
        }

        single {
            UserStateUseCase2(
                userRepository2 = this.get(UserRepository2::class),
            )
        }

        single {
            // All three dependencies are resolved together on the first request, so a missing
            // binding surfaces here rather than at startup.
            CurrentUserPictures(
                pictureRepository2 = this.get(PictureRepository2::class),
                userRepository2 = this.get(UserRepository2::class),
                userPictureManager = this.get(UserPictureManager::class),
            )
        }

        single {
            SybebexUseCase2(
                sybebexRepository = this.get(SybebexRepository::class),
            )
        }

        single {
            HistoryListUseCase2(
                historyRepository = this.get(HistoryRepository2::class),
            )
        }

        single {
            // Resolution goes by the ReviewRepository2 type, not by the parameter name.
            ReviewActionUseCase(
                reviewActionRepository2 = this.get(ReviewRepository2::class),
            )
        }

        single {
            PaymentIntentActionUseCase(
                paymentIntentActionRepository2 = this.get(PaymentIntentRepository2::class),
            )
        }

        single {
            ControlPanelUseCase(
                controlPanelRepository = this.get(ControlPanelRepository::class),
            )
        }

        single {
            DebugUseCase(
                debugRepository = this.get(DebugRepository::class),
            )
        }

        single {
            // ConnectUseCase needs UserBasicManager and AuthRepository too. Any one of them
            // without a definition fails the first lookup of ConnectUseCase.
            ConnectUseCase(
                connectRepository = this.get(ConnectRepository::class),
                userBasicManager = this.get(UserBasicManager::class),
                authRepository = this.get(AuthRepository::class),
            )
        }

        single {
            FavoritesUseCase(
                favoriteRepository = this.get(FavoriteRepository2::class),
            )
        }

    }
}
