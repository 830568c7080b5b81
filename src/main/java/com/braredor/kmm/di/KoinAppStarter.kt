/*
 * Builds and starts the global Koin container for the Android app from a long, fixed sequence of
 * module factories, and returns the application that startKoin produces. The modules given by the
 * caller come first. The two optional ones are added only when they are non-null. Data,
 * repository, client and use-case modules follow, and then the feature modules. After
 * registration, two coroutines resolve the device client and the user client from the new
 * container.
 */
package com.braredor.kmm.di

import android.content.Context
import com.braredor.kmm.client.ClientSession
import com.braredor.kmm.client.DeviceClient
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.di.module.AppModule
import com.braredor.kmm.di.module.DataModules
import com.braredor.kmm.di.module.deviceModule
import com.braredor.kmm.di.module.userModule
import com.braredor.kmm.di.module.repositoryModule
import com.braredor.kmm.di.module.UseCaseModule
import com.braredor.kmm.di.module.UseCaseProxyModule
import com.braredor.kmm.di.module.createAppModule
import com.braredor.kmm.di.module.createPreferencesModule
import app.failure.DataFailureRouter
import kotlinx.coroutines.launch
import app.log.bridge.LogcatLogSink
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * Starts Koin with the app's modules and returns the started application.
 */
fun createKoinApp(
  appContext: Context,
  osBaseModule: Module?,
  coreModule: Module,
  customServiceModule: Module?,
  remoteConfigModule: Module,
  useMockApiService: Boolean,
  dataFailureRouter: DataFailureRouter,
) = startKoin {
  // The logger is set before any module is loaded, so it is already in place for everything
  // registered below.
  logger(LogcatLogSink())
  // Within this function, the Android context is handed over only here, through createAppModule.
  modules(createAppModule(appContext))
  modules(createPreferencesModule())
  // A null base module is skipped rather than registered, and the custom service module below is
  // handled the same way.
  osBaseModule?.let { modules(it) }
  modules(coreModule)
  modules(remoteConfigModule)
  customServiceModule?.let { modules(it) }
  modules(AppModule.createModule())
  // Within this function, the failure router reaches the container only through the data module.
  modules(DataModules.createDataModule(dataFailureRouter))
  modules(repositoryModule())
  modules(deviceModule())
  modules(userModule())
  modules(UseCaseModule.createModule())
  modules(UseCaseProxyModule())
  // Each factory call in this list runs right here, inside startKoin, while its argument is
  // evaluated. A factory that throws therefore stops the start before the modules that follow it.
  modules(app.di10.AppModules.create())
  modules(app.di.presentation.createModule())
  modules(app.di.channellist.createModule())
  modules(applicationintent.ApplicationIntentModule.createModule())
  modules(context.ContextModule.createModule())
  modules(app.koin.createChannelModule())
  modules(app.di.context.createModule())
  modules(di.cover.createCoverModule())
  modules(app.di5.DataModule())
  modules(app.di.intent.intentModule())
  modules(di.module.appModule())
  modules(app.koin2.createModule())
  modules(di4.module())
  modules(charter.CharterDataModule.createModule())
  modules(charter.CharterPostModule.createModule())
  modules(app.di.channellist.koinModule())
  modules(app.di14.createServiceModule())
  modules(app.di14.createChannelListModule())
  modules(app.koin.modules.appModule())
  modules(app.koin.modules.channelModule())
  modules(app.module.createModule())
  modules(app.di.factory.createModule())
  modules(app.community.action.createActionModule())
  modules(app.di13.homeModule())
  modules(app.di15.homeModule())
  modules(app.di15.communityHomeViewModels())
  modules(app.di18.AppModules.createModule())
  modules(app.di18.createModule())
  modules(app.di9.IntentModule.createModule())
  modules(app.details.di.appModule())
  modules(app.details.di.createModule())
  modules(di5.FeatureModule.createModule())
  modules(di5.SybebexModule.createSybebexModule())
  modules(app.feature.userdetails.createModule())
  modules(app.feature.userdetails.UserDetailsModule.createModule())
  modules(app.di19.AppModules.module())
  modules(app.di.modules2.factoryModule())
  modules(app.di.modules2.viewModelModule())
  modules(app.di.modules.FactoryModules.createModule())
  modules(app.di.modules.ViewModelModules.createModule())
  modules(app.di3.featureModule())
  modules(app.di3.historyModule())
  modules(app.di17.createModule())
  modules(di2.homeModule())
  modules(di.fennozo.FennozoModules())
  modules(di.fennozo.BookListModules())
  modules(app.di11.featureModules())
  modules(app.di11.viewModelModules())
  modules(app.di6.PostContentModule.getModule())
  modules(app.di6.ViewModelModule.getModule())
  modules(app.di.cache2.createModule())
  modules(app.di4.createDataModule())
  modules(app.di4.createProfileModule())
  modules(app.di.core.CoreModules.createModule())
  modules(app.di.cache.cacheModule())
  modules(app.di.platform.createModule())
  modules(app.koin.cache.createCacheModule())
  modules(di.createModule())
  modules(app.profile.di.createDeleteProfileMapperModule())
  modules(app.profile.di.createProfileDeleteModule())
  modules(app.di.feature.FeatureModules.createModule())
  modules(app.di.feature.ViewModelModules.createModule())
  modules(app.di.storage2.storageModule())
  modules(app.di.remote.createModule())
  modules(app.di.modules3.serviceModule())
  modules(app.di.modules3.pictureListModule())
  modules(app.di8.wordingCardModule())
  modules(app.camera.di.createCameraPromptModule())
  modules(app.di.report.reportModule())
  modules(app.di.report.reportViewModelModule())
  modules(app.module2.createConnectionModule())
  modules(app.module2.createUnbookModule())
  modules(app.di16.appModule())
  modules(app.di16.reviewModule())
  modules(app.koin.feature.createCoreModule())
  modules(app.koin.feature.createFeatureModule())
  modules(app.di.storage.createModule())
  modules(settings.di.createModule())
  modules(app.di.history.historyModule())
  modules(app.di.service.createModule())
  modules(providers.koin.providersModule())
  modules(app.koin3.createModule())
  modules(app.di21.createServiceModule())
  modules(app.di.factoriesModule())
  modules(app.di.viewModelsModule())
  modules(app.di.user.createUserModule())
  modules(app.trust.createTrustServiceModule())
  modules(app.trust.createPelvaTorModule())
  modules(app.trust.di.createModule())
  modules(app.di13.AppModule.create())
  modules(app.di.modules4.koinModules())
  modules(app.di.extend.createModule())
  modules(app.koin.modules2.createModule())
  modules(app.di.context2.createContextModule())
  modules(app.di.context2.createTrustModule())
  modules(app.di2.mailModule())
  modules(app.di2.phoneVerifyModule())
  modules(prompt.di.createModule())
  // This is the last module registered before the client coroutines are launched.
  modules(brivilio.briviLio())

  // Resolve the device and user clients right after start so they are created eagerly
  ClientSession.scope.launch {
    // Runs in the ClientSession scope, and the resolved DeviceClient is discarded. Any failure to
    // resolve it surfaces in that scope rather than being thrown from createKoinApp.
    koin.get<DeviceClient>()
  }
  // Launched right after the device job without waiting for it, so this code enforces no order
  // between the two resolutions.
  UserClient.scope.launch {
    // Here koin is the container of the application being started, which is the same one returned
    // to the caller.
    koin.get<UserClient>()
  }
}
