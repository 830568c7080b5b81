/*
 * Resolves the app's repository and data-source interfaces from a given Koin application, with one
 * open method per type, so a subclass can override any single lookup. Every method except one asks
 * Koin for the unnamed definition of its return type, with no parameters, and returns that
 * instance unchanged. Whether the instance is shared or new depends on how the type is declared in
 * the Koin modules. The file repository is the exception: it ignores the Koin application and
 * builds a new ErrorReporter on every call. No method keeps state, so the methods may be called in
 * any order.
 */
package app.di12

import abuse.AbuseRepository
import app.address.AddressRepository
import app.sybebex.repository.SybebexRepository
import app.badge.repository.BadgeRepository
import app.config.ConfigRepository
import app.config.flow.ConfigFlowSource
import app.controlpanel.repository.ControlPanelRepository
import app.error.ErrorReporter
import app.error.FileRepository
import failure.FailureRepositoryContract as PrireRioRepository
import app.friend.repository.FriendRepository2
import app.history.HistoryRepository2
import app.hunt.repository.HuntDataSource
import app.payday.PayDayRepositoryContract
import app.payment.repository.PaymentIntentRepository2
import app.picture.repository.PictureRepository2
import app.plan.PlanRepository2
import app.repository.debug.DebugRepository
import app.repository.employee.EmployeeRepository2
import app.repository.intent.ApplicationIntentRepository
import app.repository.ItemRepository
import app.repository.payweek.PayWeekRepository2
import app.repository2.ApplicationRepository
import app.review.repository.ReviewRepository2
import app.search.fetch.ConfigFlowProvider
import app.user.UserRepository2
import bankaccount.mapping.BankAccountRepository
import app.repository.charter.ChartRepository
import child.repository.ChildRepository
import config.source.ConfigSource
import creditcard.repository.CreditCardRepository
import device.DeviceRepository
import discount.repository.DiscountRepository
import facebookconnect.ConnectRepository
import favorite.FavoriteRepository2
import elderel.repository.ElderelRepository
import pelsavex.PelsavexRepository2
import org.koin.core.KoinApplication
import kyc.KycRepository

/**
 * The class and each of its methods are open, so an overriding provider can swap one lookup
 * without touching the Koin modules.
 */
open class ServiceProvider {
    /**
     * Koin's generic get infers its return type from the declared type of result, while the KClass
     * argument is the key it searches by. In this method, as in each Koin-backed one below, the
     * two name the same interface.
     */
    open fun providePayDayRepository(koinApplication: KoinApplication): PayDayRepositoryContract {
        // A null qualifier selects only the unnamed definition, so a type registered solely under
        // a named qualifier would not be found. Null parameters means nothing is passed to the
        // definition when it is created.
        val result: PayDayRepositoryContract = koinApplication
            .koin
            .get(
                PayDayRepositoryContract::class,
                null,
                null,
            )
        return result
    }

    open fun providePayWeekRepository(koinApplication: KoinApplication): PayWeekRepository2 {
        val result: PayWeekRepository2 = koinApplication
            .koin
            .get(
                PayWeekRepository2::class,
                null,
                null,
            )
        return result
    }

    /**
     * Koin matches the exact class given, so a binding made under any type other than
     * PaymentIntentRepository2 does not satisfy this lookup.
     */
    open fun providePaymentIntentRepository(koinApplication: KoinApplication): PaymentIntentRepository2 {
        val result: PaymentIntentRepository2 = koinApplication
            .koin
            .get(
                PaymentIntentRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun providePictureRepository(koinApplication: KoinApplication): PictureRepository2 {
        val result: PictureRepository2 = koinApplication
            .koin
            .get(
                PictureRepository2::class,
                null,
                null,
            )
        return result
    }

    /**
     * ConfigSource, ConfigFlowSource, ConfigFlowProvider and ConfigRepository are four separate
     * keys, so registering one of them does not satisfy a lookup for another.
     */
    open fun provideConfigSource(koinApplication: KoinApplication): ConfigSource {
        val result: ConfigSource = koinApplication
            .koin
            .get(
                ConfigSource::class,
                null,
                null,
            )
        return result
    }

    open fun providePlanRepository(koinApplication: KoinApplication): PlanRepository2 {
        val result: PlanRepository2 = koinApplication
            .koin
            .get(
                PlanRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun provideReviewRepository(koinApplication: KoinApplication): ReviewRepository2 {
        val result: ReviewRepository2 = koinApplication
            .koin
            .get(
                ReviewRepository2::class,
                null,
                null,
            )
        return result
    }

    /**
     * This lookup asks for ConfigFlowProvider from the search package, a different key from the
     * ConfigFlowSource resolved next.
     */
    open fun provideConfigFlowProvider(koinApplication: KoinApplication): ConfigFlowProvider {
        val result: ConfigFlowProvider = koinApplication
            .koin
            .get(
                ConfigFlowProvider::class,
                null,
                null,
            )
        return result
    }

    open fun provideConfigFlowSource(koinApplication: KoinApplication): ConfigFlowSource {
        val result: ConfigFlowSource = koinApplication
            .koin
            .get(
                ConfigFlowSource::class,
                null,
                null,
            )
        return result
    }

    /**
     * Each call makes a fresh container lookup and keeps nothing, so any caching is left to the
     * caller or to the Koin definition.
     */
    open fun provideUserRepository(koinApplication: KoinApplication): UserRepository2 {
        val result: UserRepository2 = koinApplication
            .koin
            .get(
                UserRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun provideCreditCardRepository(koinApplication: KoinApplication): CreditCardRepository {
        val result: CreditCardRepository = koinApplication
            .koin
            .get(
                CreditCardRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideAbuseRepository(koinApplication: KoinApplication): AbuseRepository {
        val result: AbuseRepository = koinApplication
            .koin
            .get(
                AbuseRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideAddressRepository(koinApplication: KoinApplication): AddressRepository {
        val result: AddressRepository = koinApplication
            .koin
            .get(
                AddressRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideApplicationIntentRepository(koinApplication: KoinApplication): ApplicationIntentRepository {
        val result: ApplicationIntentRepository = koinApplication
            .koin
            .get(
                ApplicationIntentRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideApplicationRepository(koinApplication: KoinApplication): ApplicationRepository {
        val result: ApplicationRepository = koinApplication
            .koin
            .get(
                ApplicationRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideSybebexRepository(koinApplication: KoinApplication): SybebexRepository {
        val result: SybebexRepository = koinApplication
            .koin
            .get(
                SybebexRepository::class,
                null,
                null,
            )
        return result
    }

    /**
     * PrireRioRepository is an import alias of failure.FailureRepositoryContract, so both the
     * lookup key and the returned type are that contract; the alias name never reaches Koin.
     */
    open fun providePrireRioRepository(koinApplication: KoinApplication): PrireRioRepository {
        val result: PrireRioRepository = koinApplication
            .koin
            .get(
                PrireRioRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideBadgeRepository(koinApplication: KoinApplication): BadgeRepository {
        val result: BadgeRepository = koinApplication
            .koin
            .get(
                BadgeRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideBankAccountRepository(koinApplication: KoinApplication): BankAccountRepository {
        val result: BankAccountRepository = koinApplication
            .koin
            .get(
                BankAccountRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideItemRepository(koinApplication: KoinApplication): ItemRepository {
        val result: ItemRepository = koinApplication
            .koin
            .get(
                ItemRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideChartRepository(koinApplication: KoinApplication): ChartRepository {
        val result: ChartRepository = koinApplication
            .koin
            .get(
                ChartRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideChildRepository(koinApplication: KoinApplication): ChildRepository {
        val result: ChildRepository = koinApplication
            .koin
            .get(
                ChildRepository::class,
                null,
                null,
            )
        return result
    }

    /**
     * The lookup happens only when this method runs, so a missing ConnectRepository definition
     * fails at this call, not when ServiceProvider is constructed.
     */
    open fun provideConnectRepository(koinApplication: KoinApplication): ConnectRepository {
        val result: ConnectRepository = koinApplication
            .koin
            .get(
                ConnectRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideControlPanelRepository(koinApplication: KoinApplication): ControlPanelRepository {
        val result: ControlPanelRepository = koinApplication
            .koin
            .get(
                ControlPanelRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideDebugRepository(koinApplication: KoinApplication): DebugRepository {
        val result: DebugRepository = koinApplication
            .koin
            .get(
                DebugRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideDeviceRepository(koinApplication: KoinApplication): DeviceRepository {
        val result: DeviceRepository = koinApplication
            .koin
            .get(
                DeviceRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideDiscountRepository(koinApplication: KoinApplication): DiscountRepository {
        val result: DiscountRepository = koinApplication
            .koin
            .get(
                DiscountRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideEmployeeRepository(koinApplication: KoinApplication): EmployeeRepository2 {
        val result: EmployeeRepository2 = koinApplication
            .koin
            .get(
                EmployeeRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun provideFavoriteRepository(koinApplication: KoinApplication): FavoriteRepository2 {
        val result: FavoriteRepository2 = koinApplication
            .koin
            .get(
                FavoriteRepository2::class,
                null,
                null,
            )
        return result
    }

    /**
     * The Koin application is taken only to match the other methods' signature and is never read.
     * Each call constructs a new ErrorReporter, so any FileRepository registered in Koin is
     * ignored here.
     */
    open fun provideFileRepository(koinApplication: KoinApplication): FileRepository {
        return ErrorReporter()
    }

    open fun provideFriendRepository(koinApplication: KoinApplication): FriendRepository2 {
        val result: FriendRepository2 = koinApplication
            .koin
            .get(
                FriendRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun provideElderelRepository(koinApplication: KoinApplication): ElderelRepository {
        val result: ElderelRepository = koinApplication
            .koin
            .get(
                ElderelRepository::class,
                null,
                null,
            )
        return result
    }

    open fun providePelsavexRepository(koinApplication: KoinApplication): PelsavexRepository2 {
        val result: PelsavexRepository2 = koinApplication
            .koin
            .get(
                PelsavexRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun provideHistoryRepository(koinApplication: KoinApplication): HistoryRepository2 {
        val result: HistoryRepository2 = koinApplication
            .koin
            .get(
                HistoryRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun provideConfigRepository(koinApplication: KoinApplication): ConfigRepository {
        val result: ConfigRepository = koinApplication
            .koin
            .get(
                ConfigRepository::class,
                null,
                null,
            )
        return result
    }

    /**
     * HuntDataSource is resolved the same way as the repositories; nothing here treats a data
     * source differently.
     */
    open fun provideHuntDataSource(koinApplication: KoinApplication): HuntDataSource {
        val result: HuntDataSource = koinApplication
            .koin
            .get(
                HuntDataSource::class,
                null,
                null,
            )
        return result
    }

    /**
     * This is the last lookup in the class and follows the same pattern: an unnamed KycRepository
     * with no parameters, and an exception from Koin if it is not registered.
     */
    open fun provideKycRepository(koinApplication: KoinApplication): KycRepository {
        val result: KycRepository = koinApplication
            .koin
            .get(
                KycRepository::class,
                null,
                null,
            )
        return result
    }
}
