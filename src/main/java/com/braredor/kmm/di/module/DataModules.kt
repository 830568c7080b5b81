/*
 * Builds the Koin module that binds the data layer's service interfaces, cookie values, HTTP
 * clients, request headers and error handlers to the definitions held in Definitions. Each call to
 * createDataModule takes the caller's DataFailureRouter and returns a new Module. Nothing is
 * resolved until that module is loaded into a Koin container and a binding is requested.
 * Singletons exist once per container, while the cookie strings and RequestHeaders are produced
 * again on every lookup, so they are never cached.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.client.DataStoreCookiesStorage
import com.braredor.kmm.data.service.ktor.client.RequestHeaders
import app.failure.DataFailureRouter
import app.failure.ErrorHandler
import io.ktor.client.HttpClient
import app.network.AccountStore
import app.network.AppLifecycle
import app.network.BookingService
import app.network.ConfigReader
import app.network.ConfigWriter
import app.network.ContactService
import app.network.CouponService
import app.network.DriverService
import app.network.EventRecorder
import app.network.EventSender
import app.network.FeedbackSender
import app.network.InvoiceService
import app.network.ItemCounter
import app.network.ItemFetcher
import app.network.ItemLoader
import app.network.ItemRemover
import app.network.ItemSearcher
import app.network.ItemSyncer
import app.network.LocationService
import app.network.MessageReader
import app.network.MessageSender
import app.network.NotificationService2
import app.network.PaymentService
import app.network.PaymentActionService
import app.network.ProfileStore
import app.network.QueryLoaderOne
import app.network.QueryLoaderTwo
import network.HttpService
import app.network.ReviewService
import app.network.RouteService
import app.network.SessionManager
import app.network.SettingsService
import app.network.StoreController
import app.network.StoreWriter
import app.network.SupportService
import app.network.TokenRefresher
import app.network.TokenStore
import app.network.VehicleService
import app.network.WalletService
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object DataModules {
    /**
     * Exposes createDataModule as a static method, so Java callers can call it on the class
     * without going through the INSTANCE field.
     */
    @JvmStatic
    fun createDataModule(dataFailureRouter: DataFailureRouter): Module {
        // With createdAtStart set to false, each single is built lazily on its first lookup, so
        // the order of the bindings below does not affect dependencies between them; a failing
        // definition shows up only when that type is first requested, not when the module loads.
        return module(createdAtStart = false) {
            // Each single registers one shared instance per container under the type in angle
            // brackets, and callers resolve it by that type.
            single<QueryLoaderTwo>(definition = Definitions.QueryLoaderTwoDefinition)
            single<StoreWriter>(definition = Definitions.StoreWriterDefinition)
            single<ItemSearcher>(definition = Definitions.ItemSearcherDefinition)
            single<ItemRemover>(definition = Definitions.ItemRemoverDefinition)
            single<ItemFetcher>(definition = Definitions.ItemFetcherDefinition)
            // HttpService is resolved through ResponseCacheDefinition, and every component
            // injecting HttpService receives that one shared instance.
            single<HttpService>(definition = Definitions.ResponseCacheDefinition)
            single<TokenRefresher>(definition = Definitions.TokenRefresherDefinition)
            single<ConfigWriter>(definition = Definitions.ConfigWriterDefinition)
            single<ProfileStore>(definition = Definitions.ProfileStoreDefinition)
            single<EventRecorder>(definition = Definitions.EventRecorderDefinition)
            single<PaymentService>(definition = Definitions.PaymentServiceDefinition)
            single<PaymentActionService>(definition = Definitions.PaymentActionServiceDefinition)
            single<MessageReader>(definition = Definitions.MessageReaderDefinition)
            single<LocationService>(definition = Definitions.LocationServiceDefinition)
            single<FeedbackSender>(definition = Definitions.FeedbackSenderDefinition)
            single<NotificationService2>(definition = Definitions.NotificationService2Definition)
            single<DriverService>(definition = Definitions.DriverServiceDefinition)
            single<AppLifecycle>(definition = Definitions.AppLifecycleDefinition)
            single<RouteService>(definition = Definitions.RouteServiceDefinition)
            single<ContactService>(definition = Definitions.ContactServiceDefinition)
            single<SupportService>(definition = Definitions.SupportServiceDefinition)
            single<WalletService>(definition = Definitions.WalletServiceDefinition)
            single<VehicleService>(definition = Definitions.VehicleServiceDefinition)
            single<InvoiceService>(definition = Definitions.InvoiceServiceDefinition)
            single<ReviewService>(definition = Definitions.ReviewServiceDefinition)
            single<CouponService>(definition = Definitions.CouponServiceDefinition)
            single<SettingsService>(definition = Definitions.SettingsServiceDefinition)
            single<QueryLoaderOne>(definition = Definitions.QueryLoaderOneDefinition)
            single<StoreController>(definition = Definitions.StoreControllerDefinition)
            single<ItemCounter>(definition = Definitions.ItemCounterDefinition)
            single<ItemLoader>(definition = Definitions.ItemLoaderDefinition)
            single<ItemSyncer>(definition = Definitions.ItemSyncerDefinition)
            single<SessionManager>(definition = Definitions.SessionManagerDefinition)
            single<TokenStore>(definition = Definitions.TokenStoreDefinition)
            single<ConfigReader>(definition = Definitions.ConfigReaderDefinition)
            single<AccountStore>(definition = Definitions.AccountStoreDefinition)
            single<EventSender>(definition = Definitions.EventSenderDefinition)
            single<MessageSender>(definition = Definitions.MessageSenderDefinition)
            single<BookingService>(definition = Definitions.BookingServiceDefinition)
            // Current cookie value is resolved anew on every request
            factory<String>(named("client_current_cookie"), Definitions.CookieValueDefinition)
            // No debug session is set in this build: a blank default sends no cookie until the backend sets one.
            factory<String>(named("client_last_cookie")) { "" }
            // A single DataStoreCookiesStorage instance is shared across the container, so every
            // component that resolves it gets the same object.
            single<DataStoreCookiesStorage>(definition = Definitions.CustomCookiesStorageDefinition)
            // The two HttpClient bindings differ only by qualifier: a lookup must pass
            // named("client_bbs") or named("client_google"), and an unqualified request for
            // HttpClient matches neither.
            single<HttpClient>(named("client_bbs"), definition = Definitions.HttpClientDefinition)
            single<HttpClient>(named("client_google"), definition = Definitions.StagingHttpClientDefinition)
            // As a factory, RequestHeaders runs DeviceClientServiceFactory again on each lookup
            // and yields a fresh instance rather than a shared one.
            factory<RequestHeaders>(definition = Definitions.DeviceClientServiceFactory)
            // Built once per call to createDataModule, this definition captures the router passed
            // in, so each module carries its own router.
            val dataFailureRouterListDefinition = Definitions.DataFailureRouterListFactory(dataFailureRouter)
            // Koin keys this binding by the erased List class, so another unqualified List binding
            // in the same container would conflict with it; the handler list is created once per
            // container.
            single<List<ErrorHandler>>(definition = dataFailureRouterListDefinition)
        }
    }
}
