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
import app.prirerio.PrireRioRepository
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
import jc0.b_2
import kyc.KycRepository

/**
 * All methods are open, so a subclass can replace any single provider and keep the rest. Every
 * method except provideFileRepository passes the class of its own return type plus two nulls. When
 * adding or editing one, keep the class argument, the declared type of result and the return type
 * the same.
 */
open class ServiceProvider {
    open fun providePayDayRepository(koinApplication: b_2): PayDayRepositoryContract {
        val result: PayDayRepositoryContract = koinApplication
            .b()
            .f()
            .d()
            .e(
                PayDayRepositoryContract::class,
                null,
                null,
            )
        return result
    }

    open fun providePayWeekRepository(koinApplication: b_2): PayWeekRepository2 {
        val result: PayWeekRepository2 = koinApplication
            .b()
            .f()
            .d()
            .e(
                PayWeekRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun providePaymentIntentRepository(koinApplication: b_2): PaymentIntentRepository2 {
        val result: PaymentIntentRepository2 = koinApplication
            .b()
            .f()
            .d()
            .e(
                PaymentIntentRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun providePictureRepository(koinApplication: b_2): PictureRepository2 {
        val result: PictureRepository2 = koinApplication
            .b()
            .f()
            .d()
            .e(
                PictureRepository2::class,
                null,
                null,
            )
        return result
    }

    /**
     * ConfigSource, ConfigRepository, ConfigFlowProvider and ConfigFlowSource are four distinct
     * types, each requested by its own class, so one cannot stand in for another.
     */
    open fun provideConfigSource(koinApplication: b_2): ConfigSource {
        val result: ConfigSource = koinApplication
            .b()
            .f()
            .d()
            .e(
                ConfigSource::class,
                null,
                null,
            )
        return result
    }

    open fun providePlanRepository(koinApplication: b_2): PlanRepository2 {
        val result: PlanRepository2 = koinApplication
            .b()
            .f()
            .d()
            .e(
                PlanRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun provideReviewRepository(koinApplication: b_2): ReviewRepository2 {
        val result: ReviewRepository2 = koinApplication
            .b()
            .f()
            .d()
            .e(
                ReviewRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun provideConfigFlowProvider(koinApplication: b_2): ConfigFlowProvider {
        val result: ConfigFlowProvider = koinApplication
            .b()
            .f()
            .d()
            .e(
                ConfigFlowProvider::class,
                null,
                null,
            )
        return result
    }

    open fun provideConfigFlowSource(koinApplication: b_2): ConfigFlowSource {
        val result: ConfigFlowSource = koinApplication
            .b()
            .f()
            .d()
            .e(
                ConfigFlowSource::class,
                null,
                null,
            )
        return result
    }

    open fun provideUserRepository(koinApplication: b_2): UserRepository2 {
        val result: UserRepository2 = koinApplication
            .b()
            .f()
            .d()
            .e(
                UserRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun provideCreditCardRepository(koinApplication: b_2): CreditCardRepository {
        val result: CreditCardRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                CreditCardRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideAbuseRepository(koinApplication: b_2): AbuseRepository {
        val result: AbuseRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                AbuseRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideAddressRepository(koinApplication: b_2): AddressRepository {
        val result: AddressRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                AddressRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideApplicationIntentRepository(koinApplication: b_2): ApplicationIntentRepository {
        val result: ApplicationIntentRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                ApplicationIntentRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideApplicationRepository(koinApplication: b_2): ApplicationRepository {
        val result: ApplicationRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                ApplicationRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideSybebexRepository(koinApplication: b_2): SybebexRepository {
        val result: SybebexRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                SybebexRepository::class,
                null,
                null,
            )
        return result
    }

    open fun providePrireRioRepository(koinApplication: b_2): PrireRioRepository {
        val result: PrireRioRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                PrireRioRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideBadgeRepository(koinApplication: b_2): BadgeRepository {
        val result: BadgeRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                BadgeRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideBankAccountRepository(koinApplication: b_2): BankAccountRepository {
        val result: BankAccountRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                BankAccountRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideItemRepository(koinApplication: b_2): ItemRepository {
        val result: ItemRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                ItemRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideChartRepository(koinApplication: b_2): ChartRepository {
        val result: ChartRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                ChartRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideChildRepository(koinApplication: b_2): ChildRepository {
        val result: ChildRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                ChildRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideConnectRepository(koinApplication: b_2): ConnectRepository {
        val result: ConnectRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                ConnectRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideControlPanelRepository(koinApplication: b_2): ControlPanelRepository {
        val result: ControlPanelRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                ControlPanelRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideDebugRepository(koinApplication: b_2): DebugRepository {
        val result: DebugRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                DebugRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideDeviceRepository(koinApplication: b_2): DeviceRepository {
        val result: DeviceRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                DeviceRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideDiscountRepository(koinApplication: b_2): DiscountRepository {
        val result: DiscountRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                DiscountRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideEmployeeRepository(koinApplication: b_2): EmployeeRepository2 {
        val result: EmployeeRepository2 = koinApplication
            .b()
            .f()
            .d()
            .e(
                EmployeeRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun provideFavoriteRepository(koinApplication: b_2): FavoriteRepository2 {
        val result: FavoriteRepository2 = koinApplication
            .b()
            .f()
            .d()
            .e(
                FavoriteRepository2::class,
                null,
                null,
            )
        return result
    }

    /**
     * Ignores koinApplication and builds a new ErrorReporter on each call, so two callers never
     * share one instance through this method.
     */
    open fun provideFileRepository(koinApplication: b_2): FileRepository {
        return ErrorReporter()
    }

    open fun provideFriendRepository(koinApplication: b_2): FriendRepository2 {
        val result: FriendRepository2 = koinApplication
            .b()
            .f()
            .d()
            .e(
                FriendRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun provideElderelRepository(koinApplication: b_2): ElderelRepository {
        val result: ElderelRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                ElderelRepository::class,
                null,
                null,
            )
        return result
    }

    open fun providePelsavexRepository(koinApplication: b_2): PelsavexRepository2 {
        val result: PelsavexRepository2 = koinApplication
            .b()
            .f()
            .d()
            .e(
                PelsavexRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun provideHistoryRepository(koinApplication: b_2): HistoryRepository2 {
        val result: HistoryRepository2 = koinApplication
            .b()
            .f()
            .d()
            .e(
                HistoryRepository2::class,
                null,
                null,
            )
        return result
    }

    open fun provideConfigRepository(koinApplication: b_2): ConfigRepository {
        val result: ConfigRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                ConfigRepository::class,
                null,
                null,
            )
        return result
    }

    open fun provideHuntDataSource(koinApplication: b_2): HuntDataSource {
        val result: HuntDataSource = koinApplication
            .b()
            .f()
            .d()
            .e(
                HuntDataSource::class,
                null,
                null,
            )
        return result
    }

    open fun provideKycRepository(koinApplication: b_2): KycRepository {
        val result: KycRepository = koinApplication
            .b()
            .f()
            .d()
            .e(
                KycRepository::class,
                null,
                null,
            )
        return result
    }
}
