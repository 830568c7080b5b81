/*
 * Registers Koin bindings for two coordinators, two current-user helpers and a long list of use
 * cases, each built around repositories or clients that are resolved from the container. There are
 * two entry points. Invoking the object as a function runs declareDefinitions on a given Module,
 * where each argument is found by the constructor parameter's type. The instance property is a
 * ModuleDeclaration that declares 22 of the same types and names the class to look up for every
 * argument. Nothing is built while declaring: Koin creates each singleton on first request and
 * reuses it afterwards.
 */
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
     * Because the object is a (Module) -> Unit, a call such as DataModuleDefinitions(someModule)
     * just forwards to declareDefinitions on that module and returns Unit.
     */
    override fun invoke(module: Module) = module.declareDefinitions()

    /**
     * Each bare get() takes its type argument from the named constructor parameter, so the lookup
     * follows that parameter's declared type. If no such binding is loaded, Koin throws when the
     * singleton is first requested, not while these declarations run.
     */
    private fun Module.declareDefinitions() {
        // Koin resolves dependencies lazily, so the order of the single blocks in this function
        // does not have to follow the order of their dependencies.
        single {
            // All fifteen repositories are resolved together the first time ConfigCoordinator is
            // requested, so one unresolvable binding makes that whole request fail.
            ConfigCoordinator(
                addressRepository = get(),
                applicationRepository = get(),
                applicationIntentRepository = get(),
                sybebexRepository = get(),
                badgeRepository = get(),
                bankAccountRepository = get(),
                channelRepository = get(),
                controlPanelRepository = get(),
                creditCardRepository = get(),
                deviceRepository = get(),
                discountRepository = get(),
                employeeRepository = get(),
                paymentIntentRepository = get(),
                subscriptionRepository = get(),
                userRepository = get(),
            )
        }
        single {
            // Requesting SyncCoordinator resolves twenty-two repositories in one go;
            // HomeListUseCase depends on it, so the first HomeListUseCase request also pays this
            // cost.
            SyncCoordinator(
                addressRepository = get(),
                applicationRepository = get(),
                applicationIntentRepository = get(),
                channelRepository = get(),
                chatRepository = get(),
                cardRepository = get(),
                discountRepository = get(),
                favoriteRepository = get(),
                friendRepository = get(),
                elderelRepository = get(),
                pelsavexRepository = get(),
                historyRepository = get(),
                homeRepository = get(),
                huntRepository = get(),
                messageChatRepository = get(),
                messagePendingRepository = get(),
                payWeekRepository = get(),
                pictureRepository = get(),
                placeRepository = get(),
                planRepository = get(),
                reviewRepository = get(),
                searchRepository = get(),
            )
        }
        single {
            // Arguments are passed by name, so the order of these lines is free, but every name
            // must match a constructor parameter.
            CurrentUserPictures(
                pictureRepository = get(),
                userRepository = get(),
                pictureManager = get(),
            )
        }
        single {
            BasicUserState(
                userRepository = get(),
                basicManager = get(),
            )
        }
        single {
            // The type used to find userClient comes only from CurrentUserUseCase's constructor,
            // since nothing in this file names it.
            CurrentUserUseCase(
                userClient = get(),
            )
        }
        single {
            ConfigSyncUseCase(
                repository = get(),
            )
        }
        // Each is created once per Koin container, so any state it keeps is seen by every caller.
        single { ApplicationIntentUseCase(applicationIntentRepository = get()) }
        // The one-line entries behave exactly like the multi-line ones; layout has no effect on
        // the bindings.
        single { ConfigUpdateUseCase(applicationRepository = get()) }
        single { ResourceConfigUseCase(repository = get()) }
        single { SybebexUseCase(sybebexRepository = get()) }
        single { SybebexUseCase2(sybebexRepository = get()) }
        single { BadgeUseCase(badgeRepository = get()) }
        single { CardUseCase(cardRepository = get()) }
        // Three dependencies are looked up here by their parameter types; instance resolves the
        // same three as ConnectRepository, UserBasicManager and AuthRepository.
        single { ConnectUseCase(connectRepository = get(), basicManager = get(), ssoClient = get()) }
        single { ControlPanelUseCase(repository = get()) }
        single { DebugUseCase(debugRepository = get()) }
        // Four favourite use cases in a row depend on the favorite repository type, so they
        // receive the same object whenever that type is bound as a singleton.
        single { FavoriteUseCase(favoriteRepository = get()) }
        single { FavoritesUseCase(favoriteRepository = get()) }
        single { FavoriteUseCase2(repository = get()) }
        single { FavoriteFlowUseCase(favoriteRepository = get()) }
        // The next four use cases all take friendRepository and differ only in the class that
        // wraps it.
        single {
            FriendFlowUseCase(
                friendRepository = get(),
            )
        }
        single {
            FriendListUseCase(
                friendRepository = get(),
            )
        }
        single {
            PendingRequestsUseCase(
                friendRepository = get(),
            )
        }
        single {
            FriendRequestUseCase(
                friendRepository = get(),
            )
        }
        // Five consecutive entries, StatusUseCase included, are built on elderelRepository.
        single {
            ElderelUseCase(
                elderelRepository = get(),
            )
        }
        single { ElderelUseCase2(elderelRepository = get()) }
        single {
            ElderelSyncUseCase(
                elderelRepository = get(),
            )
        }
        single {
            ElderelUseCase3(
                elderelRepository = get(),
            )
        }
        single {
            StatusUseCase(
                elderelRepository = get(),
            )
        }
        // Both pelsavex use cases resolve the same pelsavexRepository type.
        single {
            PelsavexStateUseCase(
                pelsavexRepository = get(),
            )
        }
        single {
            PelsavexSyncUseCase(
                pelsavexRepository = get(),
            )
        }
        single {
            HomeUseCase(
                homeRepository = get(),
            )
        }
        single {
            HistoryUseCase(
                historyRepository = get(),
            )
        }
        // The two history list use cases are separate singletons even though they take the same
        // repository type.
        single { HistoryListUseCase(historyRepository = get()) }
        single { HistoryListUseCase2(historyRepository = get()) }
        single { CardListUseCase(cardRepository = get()) }
        // globalListUseCase is resolved by its parameter type here, whereas instance resolves it
        // explicitly as SyncCoordinator.
        single { HomeListUseCase(homeRepository = get(), globalListUseCase = get()) }
        single { PaymentIntentActionUseCase(paymentIntentRepository = get()) }
        single { ReviewActionUseCase(reviewRepository = get()) }
        single { SubscriptionUseCase(subscriptionRepository = get()) }
        single { SubscriptionUseCase2(subscriptionRepository = get()) }
        // UserStateUseCase and UserStateUseCase2 are kept as two distinct singletons over the same
        // user repository type.
        single { UserStateUseCase(userRepository = get()) }
        single { UserStateUseCase2(userRepository = get()) }
        single { UserUseCase(repository = get()) }
    }

    /**
     * ModuleDeclaration is Module.() -> Unit, so this lambda runs with the target module as its
     * receiver. Every type it declares is also declared in declareDefinitions, so loading both
     * into one Koin setup registers those 22 types twice. Koin's override setting then decides
     * whether the later definition replaces the earlier one or startup fails.
     */
    val instance: ModuleDeclaration = {
        single(createdAtStart = false) {
            // With get(X::class), the named class decides which binding is looked up, regardless
            // of the parameter name. Here employeeRepository comes from EmployeeRepository2 and
            // subscriptionRepository from ConfigFlowSource. createdAtStart = false is Koin's
            // default for single, so this entry is built lazily just like the entries without the
            // argument.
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
                employeeRepository = this.get(EmployeeRepository2::class),
                paymentIntentRepository = this.get(PaymentIntentRepository2::class),
                subscriptionRepository = this.get(ConfigFlowSource::class),
                userRepository = this.get(UserRepository2::class),
            )
        }

        single {
            // Same lookup as in declareDefinitions, but with BadgeRepository written out
            // explicitly.
            BadgeUseCase(
                badgeRepository = this.get(BadgeRepository::class),
            )
        }

        single(createdAtStart = false) {
            // homeRepository is taken from the ConfigRepository binding and globalListUseCase from
            // SyncCoordinator. instance declares no SyncCoordinator itself, so that binding has to
            // come from declareDefinitions or another loaded module.
            HomeListUseCase(
                homeRepository = this.get(ConfigRepository::class),
                globalListUseCase = this.get(SyncCoordinator::class),
            )
        }

        single(createdAtStart = false) {
            // The lookup class is HistoryRepository2, the same one used for HistoryListUseCase2
            // below.
            HistoryListUseCase(
                historyRepository = this.get(HistoryRepository2::class),
            )
        }

        single {
            // CardListUseCase and the following CardUseCase both resolve ItemRepository, so they
            // share one repository object if that binding is a singleton.
            CardListUseCase(
                cardRepository = this.get(ItemRepository::class),
            )
        }

        single {
            CardUseCase(
                cardRepository = this.get(ItemRepository::class),
            )
        }

        single {
            // ConfigFlowSource is used for subscriptionRepository here, in the next entry and in
            // ConfigCoordinator, so all three read from the same binding.
            SubscriptionUseCase(
                subscriptionRepository = this.get(ConfigFlowSource::class),
            )
        }

        single {
            SubscriptionUseCase2(
                subscriptionRepository = this.get(ConfigFlowSource::class),
            )
        }

        single {
            // FavoriteRepository2 feeds this entry, FavoriteUseCase2 and FavoritesUseCase;
            // FavoriteFlowUseCase is not declared in instance.
            FavoriteUseCase(
                favoriteRepository = this.get(FavoriteRepository2::class),
            )
        }

        single(createdAtStart = false) {
            // Explicitly lazy like ConfigCoordinator; it resolves SybebexRepository, as
            // SybebexUseCase2 does.
            SybebexUseCase(
                sybebexRepository = this.get(SybebexRepository::class),
            )
        }

        single {
            FavoriteUseCase2(
                repository = this.get(FavoriteRepository2::class),
            )
        }

        single {
            // Both user-state use cases resolve UserRepository2, which CurrentUserPictures and
            // ConfigCoordinator also use.
            UserStateUseCase(
                userRepository = this.get(UserRepository2::class),
            )
        }

        single {
            UserStateUseCase2(
                userRepository = this.get(UserRepository2::class),
            )
        }

        single {
            // Three explicit lookups: the picture repository, the user repository and the
            // UserPictureManager client.
            CurrentUserPictures(
                pictureRepository = this.get(PictureRepository2::class),
                userRepository = this.get(UserRepository2::class),
                pictureManager = this.get(UserPictureManager::class),
            )
        }

        single {
            SybebexUseCase2(
                sybebexRepository = this.get(SybebexRepository::class),
            )
        }

        single {
            // This definition is independent of HistoryListUseCase even though both use
            // HistoryRepository2.
            HistoryListUseCase2(
                historyRepository = this.get(HistoryRepository2::class),
            )
        }

        single {
            // The review repository is resolved through ReviewRepository2 rather than by the
            // parameter's type.
            ReviewActionUseCase(
                reviewRepository = this.get(ReviewRepository2::class),
            )
        }

        single {
            // PaymentIntentRepository2 is also the class ConfigCoordinator uses for its
            // paymentIntentRepository.
            PaymentIntentActionUseCase(
                paymentIntentRepository = this.get(PaymentIntentRepository2::class),
            )
        }

        single {
            // ControlPanelRepository is shared with ConfigCoordinator whenever that binding is a
            // singleton.
            ControlPanelUseCase(
                repository = this.get(ControlPanelRepository::class),
            )
        }

        single {
            // DebugRepository is looked up by class; no other entry in instance uses it.
            DebugUseCase(
                debugRepository = this.get(DebugRepository::class),
            )
        }

        single {
            // ssoClient is resolved from the AuthRepository binding and basicManager from
            // UserBasicManager.
            ConnectUseCase(
                connectRepository = this.get(ConnectRepository::class),
                basicManager = this.get(UserBasicManager::class),
                ssoClient = this.get(AuthRepository::class),
            )
        }

        single {
            // This is the third favourite use case backed by FavoriteRepository2, and it is the
            // final definition in instance.
            FavoritesUseCase(
                favoriteRepository = this.get(FavoriteRepository2::class),
            )
        }

    }
}
