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
    private fun <T> ofSettings(provider: (Scope, DefaultSettings) -> T): Definition<T> =
        { params -> provider(this, DefaultSettings(params.values)) }

    private fun <T> of(provider: (Scope, ParametersHolder) -> T): Definition<T> =
        { params -> provider(this, params) }

    val QueryLoaderTwoDefinition = ofSettings(BbsKtorServiceProviderK)
    val StoreWriterDefinition = ofSettings(BbsKtorServiceProviderV)
    val ItemSearcherDefinition = of(com.braredor.kmm.di.module.ItemSearcherDefinition::create)
    val ItemRemoverDefinition = ofSettings(BbsKtorServiceProviderM0)
    val ItemFetcherDefinition = ofSettings(BbsKtorServiceProviderN0)
    val ResponseCacheDefinition = ofSettings(BbsKtorServiceProviderO0)
    val TokenRefresherDefinition = ofSettings(BbsKtorServiceProviderP0)
    val ConfigWriterDefinition = ofSettings(BbsKtorServiceProviderQ0)
    val ProfileStoreDefinition = ofSettings(BbsKtorServiceProviderR0)
    val EventRecorderDefinition = of(com.braredor.kmm.di.module.EventRecorderDefinition::create)
    val PaymentServiceDefinition = of(com.braredor.kmm.di.module.PaymentServiceDefinition::create)
    val PaymentActionServiceDefinition = of(com.braredor.kmm.di.module.PaymentActionServiceDefinition::create)
    val MessageReaderDefinition = of(com.braredor.kmm.di.module.MessageReaderDefinition::create)
    val LocationServiceDefinition = of(com.braredor.kmm.di.module.LocationServiceDefinition::create)
    val FeedbackSenderDefinition = of(com.braredor.kmm.di.module.FeedbackSenderDefinition::create)
    val NotificationService2Definition = of(com.braredor.kmm.di.module.NotificationService2Definition::create)
    val DriverServiceDefinition = of(com.braredor.kmm.di.module.DriverServiceDefinition::create)
    val AppLifecycleDefinition = of(com.braredor.kmm.di.module.AppLifecycleDefinition::create)
    val RouteServiceDefinition = of(com.braredor.kmm.di.module.RouteServiceDefinition::create)
    val ContactServiceDefinition = of(com.braredor.kmm.di.module.ContactServiceDefinition::create)
    val SupportServiceDefinition = ofSettings(BbsKtorServiceProviderL)
    val WalletServiceDefinition = ofSettings(BbsKtorServiceProviderM)
    val VehicleServiceDefinition = ofSettings(BbsKtorServiceProviderN)
    val InvoiceServiceDefinition = ofSettings(BbsKtorServiceProviderO)
    val ReviewServiceDefinition = ofSettings(BbsKtorServiceProviderP)
    val CouponServiceDefinition = ofSettings(BbsKtorServiceProviderQ)
    val SettingsServiceDefinition = ofSettings(BbsKtorServiceProviderR)
    val QueryLoaderOneDefinition = ofSettings(BbsKtorServiceProviderS)
    val StoreControllerDefinition = ofSettings(BbsKtorRemoteServiceProviderT)
    val ItemCounterDefinition = ofSettings(BbsKtorServiceProviderU)
    val ItemLoaderDefinition = ofSettings(KtorBbsServiceDefinitionE::create)
    val ItemSyncerDefinition = ofSettings(KtorBbsServiceDefinitionD::create)
    val SessionManagerDefinition = ofSettings(KtorBbsServiceDefinitionF::create)
    val TokenStoreDefinition = ofSettings(KtorGoogleServiceDefinitionG::create)
    val ConfigReaderDefinition = of(com.braredor.kmm.di.module.ConfigReaderDefinition::create)
    val AccountStoreDefinition = of(com.braredor.kmm.di.module.AccountStoreDefinition::create)
    val EventSenderDefinition = of(com.braredor.kmm.di.module.EventSenderDefinition::create)
    val MessageSenderDefinition = of(com.braredor.kmm.di.module.MessageSenderDefinition::create)
    val BookingServiceDefinition = of(com.braredor.kmm.di.module.BookingServiceDefinition::create)
    val CookieValueDefinition = of(com.braredor.kmm.di.module.CookieValueDefinition::create)
    val CustomCookiesStorageDefinition = of(com.braredor.kmm.di.module.CustomCookiesStorageDefinition::create)
    val HttpClientDefinition = of(com.braredor.kmm.di.module.HttpClientDefinition::create)
    val StagingHttpClientDefinition = of(com.braredor.kmm.di.module.StagingHttpClientDefinition::create)
    val DeviceClientServiceFactory = ofSettings(com.braredor.kmm.di.module.DeviceClientServiceFactory)

    fun DataFailureRouterListFactory(dataFailureRouter: DataFailureRouter) =
        ofSettings(com.braredor.kmm.di.module.DataFailureRouterListFactory(dataFailureRouter))
}
