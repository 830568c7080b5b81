/*
 * Builds the Koin definitions for the data layer. Each definition pairs an interface or contract
 * type with one implementation and fills its constructor with get() calls, which Koin resolves
 * from whatever other modules the same container holds. Instances are built lazily on first
 * request and then shared, so every consumer of a bound type receives the same object. Four extra
 * definitions expose an already built instance under its concrete class by fetching the interface
 * binding and casting it, keeping one object behind two keys. Lookups happen only when an instance
 * is first built, so no definition depends on its position in the block.
 */
package com.braredor.kmm.di.module

import abuse.AbuseRepository
import abuse.AbuseRepositoryImpl
import app.address.AddressRepository
import app.address.AddressRepository2
import app.repository2.ApplicationRepository
import app.repository2.DefaultApplicationRepository
import app.sybebex.repository.SybebexRepository
import app.sybebex.repository.SybebexRepositoryImpl
import app.badge.repository.BadgeRepository
import app.badge.repository.BadgeRepository2
import bankaccount.mapping.BankAccountRepository
import bankaccount.mapping.BankAccountRepository2
import app.repository.CardRepository
import app.repository.ItemRepository
import app.repository.charter.ChartRepository
import app.repository.charter.CharterPostRepository
import chatrepo.ChatRepository
import chatrepo.ConfigSource
import child.repository.ChildRepository
import child.repository.ChildRepositoryImpl
import com.braredor.kmm.repository.channel.ChannelRepository
import com.braredor.kmm.repository.channel.ChannelRepository2
import com.braredor.kmm.repository.message.chat.ChatMessageRepository
import com.braredor.kmm.repository.message.chat.MessageChatRepository
import com.braredor.kmm.repository.message.pending.PendingMessageRepository
import com.braredor.kmm.repository.message.pending.PendingMessageRepository2
import config.source.PlaceRepositoryImpl
import facebookconnect.ConnectRepository
import facebookconnect.FacebookConnectRepository
import app.controlpanel.repository.ControlPanelRepository
import app.controlpanel.repository.ControlPanelRepository2
import creditcard.repository.CreditCardRepository
import creditcard.repository.CreditCardRepositoryImpl
import app.repository.debug.DebugRepository
import debug.DebugRepository as DebugRepositoryContract
import device.DeviceRepository
import device.DeviceRepositoryImpl
import discount.repository.DiscountRepository
import discount.repository.DiscountRepositoryImpl
import app.repository.employee.EmployeeRepository
import app.repository.employee.EmployeeRepository2
import app.prirerio.FailureRepository
import failure.FailureRepositoryContract
import app.failure.ErrorHandler
import favorite.FavoriteRepository
import favorite.FavoriteRepository2
import app.friend.repository.FriendRepository
import app.friend.repository.FriendRepository2
import elderel.repository.ElderelRepository
import elderel.repository.ElderelRepositoryImpl
import pelsavex.PelsavexRepository
import pelsavex.PelsavexRepository2
import history.HistoryRepositoryImpl
import app.history.HistoryRepository2
import app.config.ConfigRepository
import app.config.HomeRepositoryImpl
import app.hunt.repository.HuntDataSource
import app.hunt.repository.HuntRepository
import app.repository.intent.ApplicationIntentRepository
import app.repository.intent.ApplicationIntentRepository2
import kyc.KycRepository
import kyc.KycRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module
import app.payday.PayDayRepository
import app.payment.repository.PaymentActionRepository
import app.payment.repository.PaymentActionRepositoryImpl
import app.payday.PayDayRepositoryContract
import app.payment.repository.PaymentIntentRepository
import app.payment.repository.PaymentIntentRepository2
import app.repository.payweek.PayWeekRepository
import app.repository.payweek.PayWeekRepository2
import app.picture.repository.PictureRepository
import app.picture.repository.PictureRepository2
import app.plan.PlanRepository
import app.plan.PlanRepository2
import app.review.repository.ReviewRepository
import app.review.repository.ReviewRepository2
import app.search.fetch.ConfigFlowProvider
import app.search.fetch.SearchRepositoryImpl
import app.config.flow.ConfigFlowSource
import app.config.flow.SubscriptionRepository
import user.UserRepositoryImpl
import app.user.UserRepository2

/**
 * Koin module registering each repository as a singleton under its interface type.
 */
fun repositoryModule(): Module = module {

    // Koin infers the type of each get() below from the matching constructor parameter of
    // AbuseRepositoryImpl and looks it up when AbuseRepository is first requested. A parameter
    // type with no definition in the container fails at that moment, not when this module is
    // loaded.
    single<AbuseRepository> {
        AbuseRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    // AddressRepository2 takes five resolved dependencies, matched by position. Adding or removing
    // a constructor parameter needs a matching get() here.
    single<AddressRepository> {
        AddressRepository2(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single<ApplicationRepository> {
        DefaultApplicationRepository(
            get(),
            get(),
            get()
        )
    }

    single<ApplicationIntentRepository> {
        ApplicationIntentRepository2(
            get(),
            get(),
            get()
        )
    }

    single<SybebexRepository> {
        SybebexRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    // The type argument on the third get() is explicit. Koin keys definitions by class without
    // generic arguments, so this lookup finds whichever definition is registered under List,
    // whatever its element type, and fails if none is.
    single<FailureRepositoryContract> {
        FailureRepository(
            get(),
            get(),
            get<List<ErrorHandler>>()
        )
    }

    single<BadgeRepository> {
        BadgeRepository2(
            get(),
            get(),
            get()
        )
    }

    single<BankAccountRepository> {
        BankAccountRepository2(
            get(),
            get(),
            get(),
        )
    }

    // The implementation class is CardRepository while the bound type is ItemRepository. Consumers
    // ask for ItemRepository to receive this instance from this module.
    single<ItemRepository> {
        CardRepository(
            get(),
            get(),
            get()
        )
    }

    single<ChannelRepository> {
        ChannelRepository2(
            get(),
            get(),
            get()
        )
    }

    // ChatRepository is bound under chatrepo.ConfigSource, and the same instance under its own
    // class name below, because Koin matches the declared type, not the implementation
    // class.
    single<ConfigSource> {
        // This is the only ChatRepository construction. The alias definition below fetches it
        // through ConfigSource and casts it, so both keys yield one object rather than two copies.
        ChatRepository(
            get(),
            get(),
            get()
        )
    }

    // The babysitter chat list view model takes the class itself.
    single { get<ConfigSource>() as ChatRepository }

    single<ChartRepository> {
        CharterPostRepository(
            get(),
            get(),
            get()
        )
    }

    single<ChildRepository> {
        ChildRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    single<ConnectRepository> {
        FacebookConnectRepository(
            get(),
            get(),
            get()
        )
    }

    single<ControlPanelRepository> {
        ControlPanelRepository2(
            get(),
            get(),
            get()
        )
    }

    single<CreditCardRepository> {
        CreditCardRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    // DebugRepositoryContract is the import alias of debug.DebugRepository. The alias is needed
    // because the implementation, app.repository.debug.DebugRepository, already holds the short
    // name in this file.
    single<DebugRepositoryContract> {
        // Built with two dependencies. The alias definition below casts this same instance back to
        // its class, which works only while this lambda returns a DebugRepository.
        DebugRepository(get(), get())
    }

    // The debug use case, the settings view model and the service provider take the class itself.
    single { get<DebugRepositoryContract>() as DebugRepository }

    single<DeviceRepository> {
        DeviceRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    single<DiscountRepository> {
        DiscountRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    // Only EmployeeRepository2 resolves to this instance. Asking for EmployeeRepository finds no
    // definition and fails when the dependency is resolved. The same holds for the other entries
    // whose bound type ends in 2, except FavoriteRepository, bound under its class below too.
    single<EmployeeRepository2> {
        // The implementation class EmployeeRepository is built here, but it is registered only
        // under the EmployeeRepository2 type.
        EmployeeRepository(get(), get(), get())
    }

    // The cast in the next definition relies on this lambda returning a FavoriteRepository. A
    // different implementation would make that lookup throw ClassCastException when it is first
    // resolved.
    single<FavoriteRepository2> {
        FavoriteRepository(get(), get(), get())
    }

    // The home view model takes the class itself.
    single { get<FavoriteRepository2>() as FavoriteRepository }

    single<FriendRepository2> {
        FriendRepository(get(), get(), get())
    }

    single<ElderelRepository> {
        ElderelRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    single<PelsavexRepository2> {
        PelsavexRepository(
            get(),
            get(),
            get()
        )
    }

    // HistoryRepositoryImpl comes from the history package while its bound type,
    // HistoryRepository2, comes from app.history. Only HistoryRepository2 is bound here.
    single<HistoryRepository2> {
        HistoryRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    single<ConfigRepository> {
        HomeRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    // HuntRepository is registered under HuntDataSource, and both come from app.hunt.repository.
    single<HuntDataSource> {
        HuntRepository(
            get(),
            get(),
            get()
        )
    }

    single<KycRepository> {
        KycRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    single<ChatMessageRepository> {
        MessageChatRepository(
            get(),
            get(),
            get()
        )
    }

    single<PendingMessageRepository2> {
        // PendingMessageRepository needs only one resolved dependency, while most entries here
        // take three.
        PendingMessageRepository(get())
    }

    single<PayDayRepositoryContract> {
        PayDayRepository(
            get(),
            get(),
            get()
        )
    }

    single<PaymentIntentRepository2> {
        PaymentIntentRepository(
            get(),
            get(),
            get()
        )
    }

    single<PaymentActionRepository> {
        // PaymentActionRepositoryImpl takes two resolved dependencies, so the argument list has no
        // third get().
        PaymentActionRepositoryImpl(
            get(),
            get()
        )
    }

    single<PayWeekRepository2> {
        PayWeekRepository(
            get(),
            get(),
            get()
        )
    }

    single<PictureRepository2> {
        PictureRepository(
            get(),
            get(),
            get()
        )
    }

    // The fully qualified name is needed because ConfigSource here means config.source.ConfigSource, a
    // different type from the imported chatrepo.ConfigSource bound above. Shortening it would
    // register a second chatrepo.ConfigSource, and the later definition would be the one Koin
    // returns.
    single<config.source.ConfigSource> {
        // PlaceRepositoryImpl takes five resolved dependencies. The alias definition after it
        // returns this same instance under the PlaceRepositoryImpl type.
        PlaceRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The global list use case takes the class itself.
    single { get<config.source.ConfigSource>() as PlaceRepositoryImpl }

    single<PlanRepository2> {
        PlanRepository(
            get(),
            get(),
            get()
        )
    }

    single<ReviewRepository2> {
        ReviewRepository(
            get(),
            get(),
            get()
        )
    }

    // SearchRepositoryImpl is bound under ConfigFlowProvider from app.search.fetch. That is a
    // different type from ConfigFlowSource in the next definition, so the two registrations keep
    // separate keys.
    single<ConfigFlowProvider> {
        SearchRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    single<ConfigFlowSource> {
        SubscriptionRepository(
            get(),
            get(),
            get()
        )
    }

    // As with the other entries, UserRepositoryImpl is built once, on the first request for
    // UserRepository2. The same object is then returned to every later consumer.
    single<UserRepository2> {
        UserRepositoryImpl(
            get(),
            get(),
            get()
        )
    }
}
