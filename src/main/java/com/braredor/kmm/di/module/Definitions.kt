package com.braredor.kmm.di.module

import app.defaults.DefaultSettings
import app.failure.DataFailureRouter
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Koin definitions that DataModules registers, each handing on to its provider object. The
 * providers written as (Scope, DefaultSettings) -> T get the injection parameters as DefaultSettings.
 */
internal object Definitions {
    private fun <T> of(provider: (Scope, DefaultSettings) -> T): Definition<T> =
        { params -> provider(this, DefaultSettings(params.values)) }

    private fun <T> of(provider: (Scope, ParametersHolder) -> T): Definition<T> =
        { params -> provider(this, params) }

    val QueryLoaderTwoDefinition = of(BbsKtorServiceProviderK)
    val StoreWriterDefinition = of(BbsKtorServiceProviderV)
    val ItemSearcherDefinition = of(com.braredor.kmm.di.module.ItemSearcherDefinition::create)
    val ItemRemoverDefinition = of(BbsKtorServiceProviderM0)
    val ItemFetcherDefinition = of(BbsKtorServiceProviderN0)
    val ResponseCacheDefinition = of(BbsKtorServiceProviderO0)
    val TokenRefresherDefinition = of(BbsKtorServiceProviderP0)
    val ConfigWriterDefinition = of(BbsKtorServiceProviderQ0)
    val ProfileStoreDefinition = of(BbsKtorServiceProviderR0)
    val EventRecorderDefinition = of(com.braredor.kmm.di.module.EventRecorderDefinition::create)
    val PaymentServiceDefinition = of(com.braredor.kmm.di.module.PaymentServiceDefinition::create)
    val MessageReaderDefinition = of(com.braredor.kmm.di.module.MessageReaderDefinition::create)
    val LocationServiceDefinition = of(com.braredor.kmm.di.module.LocationServiceDefinition::create)
    val FeedbackSenderDefinition = of(com.braredor.kmm.di.module.FeedbackSenderDefinition::create)
    val NotificationService2Definition = of(com.braredor.kmm.di.module.NotificationService2Definition::create)
    val DriverServiceDefinition = of(com.braredor.kmm.di.module.DriverServiceDefinition::create)
    val AppLifecycleDefinition = of(com.braredor.kmm.di.module.AppLifecycleDefinition::create)
    val RouteServiceDefinition = of(com.braredor.kmm.di.module.RouteServiceDefinition::create)
    val ContactServiceDefinition = of(com.braredor.kmm.di.module.ContactServiceDefinition::create)
    val SupportServiceDefinition = of(BbsKtorServiceProviderL)
    val WalletServiceDefinition = of(BbsKtorServiceProviderM)
    val VehicleServiceDefinition = of(BbsKtorServiceProviderN)
    val InvoiceServiceDefinition = of(BbsKtorServiceProviderO)
    val ReviewServiceDefinition = of(BbsKtorServiceProviderP)
    val CouponServiceDefinition = of(BbsKtorServiceProviderQ)
    val SettingsServiceDefinition = of(BbsKtorServiceProviderR)
    val QueryLoaderOneDefinition = of(BbsKtorServiceProviderS)
    val StoreControllerDefinition = of(BbsKtorRemoteServiceProviderT)
    val ItemCounterDefinition = of(BbsKtorServiceProviderU)
    val ItemLoaderDefinition = of(KtorBbsServiceDefinitionE::create)
    val ItemSyncerDefinition = of(KtorBbsServiceDefinitionD::create)
    val SessionManagerDefinition = of(KtorBbsServiceDefinitionF::create)
    val TokenStoreDefinition = of(KtorGoogleServiceDefinitionG::create)
    val ConfigReaderDefinition = of(com.braredor.kmm.di.module.ConfigReaderDefinition::create)
    val AccountStoreDefinition = of(com.braredor.kmm.di.module.AccountStoreDefinition::create)
    val EventSenderDefinition = of(com.braredor.kmm.di.module.EventSenderDefinition::create)
    val MessageSenderDefinition = of(com.braredor.kmm.di.module.MessageSenderDefinition::create)
    val BookingServiceDefinition = of(com.braredor.kmm.di.module.BookingServiceDefinition::create)
    val CookieValueDefinition = of(com.braredor.kmm.di.module.CookieValueDefinition::create)
    val CustomCookiesStorageDefinition = of(com.braredor.kmm.di.module.CustomCookiesStorageDefinition::create)
    val HttpClientDefinition = of(com.braredor.kmm.di.module.HttpClientDefinition::create)
    val StagingHttpClientDefinition = of(com.braredor.kmm.di.module.StagingHttpClientDefinition::create)
    val DeviceClientServiceFactory = of(com.braredor.kmm.di.module.DeviceClientServiceFactory)

    fun DataFailureRouterListFactory(dataFailureRouter: DataFailureRouter) =
        of(com.braredor.kmm.di.module.DataFailureRouterListFactory(dataFailureRouter))
}
