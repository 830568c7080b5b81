package com.braredor.kmm.di

import android.content.Context
import com.braredor.kmm.client.DeviceClient
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.di.module.AppModule
import com.braredor.kmm.di.module.DataModules
import com.braredor.kmm.di.module.DeviceModule
import com.braredor.kmm.di.module.RepositoryModule
import com.braredor.kmm.di.module.UseCaseModule
import com.braredor.kmm.di.module.UseCaseProxyModule
import com.braredor.kmm.di.module.UserModule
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
  // startKoin installs a global Koin context, and a second call while one is running throws, so
  // this must run once per process. The logger is set first so that module loading goes through
  // LogcatLogSink.
  logger(LogcatLogSink())
  // This module carries appContext into the graph.
  modules(createAppModule(appContext))
  modules(createPreferencesModule())
  // Optional modules are left out when null. Anything that depends only on their definitions then
  // fails when it is resolved.
  osBaseModule?.let { modules(it) }
  // Modules load in the order written. Under Koin's default override setting, a definition
  // repeated in a later module replaces the earlier one, so moving a line can change which binding
  // wins.
  modules(coreModule)
  modules(remoteConfigModule)
  // Loaded after the core and remote config modules, so with overriding allowed, this module's
  // definitions take precedence over matching ones in those modules.
  customServiceModule?.let { modules(it) }
  modules(AppModule.createModule())
  // dataFailureRouter reaches the graph only through the data module.
  modules(DataModules.createDataModule(dataFailureRouter))
  modules(RepositoryModule.repositoryModule())
  modules(DeviceModule.deviceModule())
  modules(UserModule.userModule())
  modules(UseCaseModule.createModule())
  modules(UseCaseProxyModule.createProxyModule())
  modules(setup.SetupModule.createModule())
  modules(common.CommonModule.createModule())
  modules(shared.SharedModule.createModule())
  modules(base.AppModules.create())
  modules(app.di.presentation.PresentationModule.createModule())
  modules(applicationintent.ApplicationModule.createModule())
  modules(applicationintent.ApplicationIntentModule.createModule())
  modules(account.AccountModule.createModule())
  modules(account.AccountViewModelModule.createModule())
  modules(access.AccessModule.createModule())
  modules(address.AddressModule.createModule())
  modules(affinity.AffinityModule.createModule())
  modules(context.ContextModule.createModule())
  modules(app.koin.ChannelModules.createChannelModule())
  modules(environment.createModule())
  modules(babysitter.BabysitterModule.createModule())
  modules(badge.BadgeModule.createModule())
  modules(bank.BankModule.createModule())
  modules(card.CardModule.createModule())
  modules(charge.ChargeModule.createModule())
  modules(child.ChildModule.createModule())
  modules(cover.createCoverModule())
  modules(data.createModule())
  modules(intent.intentModule())
  modules(application.appModule())
  modules(appcontext.createModule())
  modules(definitions.module())
  modules(charter.CharterDataModule.createModule())
  modules(charter.CharterPostModule.createModule())
  modules(channellist.createModule())
  modules(channellist.ChannelListModule.createModule())
  modules(conversation.ServiceModule.createModule())
  modules(conversation.ChannelListModule.createModule())
  modules(messaging.appModule())
  modules(messaging.channelModule())
  modules(general.AppModule.createModule())
  modules(factory.createModule())
  modules(communityaction.CommunityActionModules.createModule())
  modules(app.community.action.CommunityActionModule.createActionModule())
  modules(community.homeModule())
  modules(app.di15.CommunityHomeModule.createHomeModule())
  modules(dashboard.AppModules.createModule())
  modules(dashboard.createModule())
  modules(navigation.IntentModule.createModule())
  modules(details.appModule())
  modules(app.details.di.DetailsModule.createModule())
  modules(di5.FeatureModule.createModule())
  modules(di5.SybebexModule.createSybebexModule())
  modules(userdetails.KoinModules.createModule())
  modules(app.feature.userdetails.UserDetailsModule.createModule())
  modules(favorite.FavoriteModule.createModule())
  modules(favorite.FavoriteViewModelModule.createModule())
  modules(options.module())
  modules(listing.FactoryModules.factoryModule())
  modules(listing.ViewModelModules.viewModelModule())
  modules(search.FactoryModules.createModule())
  modules(search.ViewModelModules.createModule())
  modules(records.FeatureModules.featureModule())
  modules(app.di3.HistoryModules.historyModule())
  modules(home.AppModule.createModule())
  modules(home.homeModule())
  modules(booking.BookingModule.createModule())
  modules(booking.BookingViewModelModule.createModule())
  modules(di.fennozo.FennozoModules.createModule())
  modules(di.fennozo.BookListModules.createModule())
  modules(explore.featureModules())
  modules(explore.viewModelModules())
  modules(app.di6.PostContentModule.getModule())
  modules(post.ViewModelModule.getModule())
  modules(landing.homeModule())
  modules(offline.createModule())
  modules(profile.createDataModule())
  modules(profile.createProfileModule())
  modules(app.di.core.CoreModules.createModule())
  modules(cache.cacheModule())
  modules(platform.ModuleFactory.createModule())
  modules(persistence.CacheModule.createCacheModule())
  modules(network.createModule())
  modules(profilesettings.ProfileSettingsModuleFactory.createProfileSettingsModule())
  modules(app.profile.di.ProfileDeleteModuleFactory.createProfileDeleteModule())
  modules(feature.FeatureModules.createModule())
  modules(feature.ViewModelModules.createModule())
  modules(files.storageModule())
  modules(app.di.remote.RemoteModule.createModule())
  modules(pictures.serviceModule())
  modules(pictures.pictureListModule())
  modules(media.createModule())
  modules(onboarding.OnboardingModuleFactory.createOnboardingModule())
  modules(report.reportModule())
  modules(report.reportViewModelModule())
  modules(connection.createConnectionModule())
  modules(connection.createUnbookModule())
  modules(review.createAppModule())
  modules(app.di16.ReviewListModule.reviewModule())
  modules(app.koin.feature.CoreModule.createCoreModule())
  modules(essentials.CoreExtensionModule.createModule())
  modules(app.di.storage.StorageModuleFactory.createModule())
  modules(settings.SettingsAppModule.createModule())
  modules(settings.di.SettingsModule.createModule())
  modules(history.historyModule())
  modules(service.createModule())
  modules(providers.koin.ProvidersModule.providersModule())
  modules(app.koin3.ServiceModules.createModule())
  modules(backend.createServiceModule())
  modules(subscription.factoriesModule())
  modules(subscription.viewModelsModule())
  modules(app.di.user.UserModules.createModule())
  modules(trust.createTrustServiceModule())
  modules(trust.createPelvaTorModule())
  modules(trustdata.DataModule.createModule())
  modules(trustdata.createModule())
  modules(discovery.AppModules.createModule())
  modules(notifications.KoinModules.createModule())
  modules(extend.createModule())
  modules(support.ServiceModule.createModule())
  modules(app.di.context2.ContextModules.createModule())
  modules(app.di.context2.TrustModules.createModule())
  modules(app.di2.MailModules.mailModule())
  modules(app.di2.PhoneVerifyModules.phoneVerifyModule())
  modules(prompt.di.PromptModuleFactory.createModule())
  modules(appstate.createModule())
  modules(feedback.FeedbackModule.feedbackModule())

  // Resolve the device and user clients right after start so they are created eagerly
  DeviceClient.scope.launch {
    // These launches come after every modules call, so all definitions are registered before the
    // clients are resolved. Resolution runs in the client's own scope, so createKoinApp returns
    // without waiting, and a failure while building the client surfaces in that coroutine rather
    // than to the caller.
    koin.get<DeviceClient>()
  }
  // A separate launch in a different scope, so the user client is built independently of the
  // device client, with no fixed order between the two.
  UserClient.scope.launch {
    koin.get<UserClient>()
  }
}
