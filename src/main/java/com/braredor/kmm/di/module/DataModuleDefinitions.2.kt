package com.braredor.kmm.di.module

import app.address.AddressRepository
import app.repository2.ApplicationRepository
import app.repository.intent.ApplicationIntentRepository
import app.auth.AuthRepository
import app.sybebex.repository.SybebexRepository
import app.badge.repository.BadgeRepository
import bankaccount.mapping.BankAccountRepository
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserPictureManager
import com.braredor.kmm.data.config.ConfigCoordinator
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.repository.channel.ChannelRepository
import com.braredor.kmm.usecase.SybebexUseCase
import com.braredor.kmm.usecase.SybebexUseCase2
import com.braredor.kmm.usecase.BadgeUseCase
import com.braredor.kmm.usecase.CardUseCase
import com.braredor.kmm.usecase.ConnectUseCase
import com.braredor.kmm.usecase.ControlPanelUseCase
import com.braredor.kmm.usecase.DebugUseCase
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.FavoriteUseCase2
import com.braredor.kmm.usecase.FavoritesUseCase
import com.braredor.kmm.usecase.HistoryListUseCase
import com.braredor.kmm.usecase.HistoryListUseCase2
import com.braredor.kmm.usecase.PaymentIntentActionUseCase
import com.braredor.kmm.usecase.ReviewActionUseCase
import com.braredor.kmm.usecase.SubscriptionUseCase
import com.braredor.kmm.usecase.SubscriptionUseCase2
import com.braredor.kmm.usecase.UserStateUseCase
import com.braredor.kmm.usecase.UserStateUseCase2
import com.braredor.kmm.usecase.current.CurrentUserPictures
import com.braredor.kmm.usecase.list.CardListUseCase
import com.braredor.kmm.usecase.list.HomeListUseCase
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
object DataModuleDefinitions {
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
