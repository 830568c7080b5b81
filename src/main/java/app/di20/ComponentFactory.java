/*
 * Builds one application-wide object graph from an Application and a KoinApplication and hands its
 * objects out through AppComponent getters. builder() returns a builder that checks both inputs,
 * creates the seventeen module objects itself and passes everything to AppComponentImpl. Its
 * constructor wires one Provider per binding in two passes: core bindings first, then route and
 * navigator bindings that read core fields, so the pass order matters. Apart from the two instance
 * wrappers, every binding is cached with DoubleCheck or SingleCheck, which run a factory when
 * first asked and then return the stored object. Getters cast the raw Provider result or read a
 * RouteData property.
 */
package app.di20;

import android.app.Application;
import android.content.Context;

import com.braredor.kmm.client.ClientSession;
import com.braredor.kmm.client.UserClient;
import com.braredor.kmm.client.device.DeviceNotificationManager;
import com.braredor.kmm.client.device.DeviceSettingManager;
import com.braredor.kmm.client.remote.RemoteConfigClient;
import com.braredor.kmm.client.remote.RemoteCounter;
import com.braredor.kmm.client.remote.RemoteFlags;
import com.braredor.kmm.client.remote.RemoteLinks;
import com.braredor.kmm.client.remote.RemoteUrls;
import com.braredor.kmm.client.user.UserAccessManager;
import com.braredor.kmm.client.user.UserAddressManager;
import com.braredor.kmm.client.user.UserSybebexManager;
import com.braredor.kmm.client.user.UserBadgeTrustManager;
import com.braredor.kmm.client.user.UserBankAccountManager;
import com.braredor.kmm.client.user.UserBasicManager;
import com.braredor.kmm.client.user.UserBirthdayManager;
import com.braredor.kmm.client.user.UserCharterManager;
import com.braredor.kmm.client.user.UserChildManager;
import com.braredor.kmm.client.user.UserControlPanelManager;
import com.braredor.kmm.client.user.UserCreditCardManager;
import com.braredor.kmm.client.user.UserEmployeeManager;
import com.braredor.kmm.client.user.UserKycManager;
import com.braredor.kmm.client.user.UserPictureManager;
import com.braredor.kmm.client.user.UserRoleManager;
import com.braredor.kmm.client.user.UserSsoManager;
import com.braredor.kmm.client.user.UserSubscriptionManager;
import com.braredor.manager.LoginLauncher;
import com.braredor.manager.analytics.AnalyticsTracker;
import com.braredor.manager.rater.RaterRenderer;
import com.braredor.manager.updater.UpdateRenderer;

import javax.inject.Provider;
import inject.DaggerProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import app.address.AddressRepository;
import app.errors.ApiErrorMessages;
import app.repository2.ApplicationRepository;
import app.auth.AuthRepository;
import app.sybebex.repository.SybebexRepository;
import bankaccount.mapping.BankAccountRepository;
import child.repository.ChildRepository;
import config.source.ConfigSource;
import app.config.flow.ConfigFlowSource;
import app.search.fetch.ConfigFlowProvider;
import app.controlpanel.repository.ControlPanelRepository;
import app.state.AppExecutors;
import app.state.ErrorLogger;
import creditcard.repository.CreditCardRepository;
import deeplink.DeeplinkNavigator;
import discount.repository.DiscountRepository;
import org.koin.core.KoinApplication;
import app.repository.employee.EmployeeRepository2;
import favorite.FavoriteRepository2;
import app.error.FileRepository;
import app.friend.repository.FriendRepository2;
import pelsavex.PelsavexRepository2;
import app.hunt.repository.HuntDataSource;
import kyc.KycRepository;
import logging.Logger;
import app.navigation2.SybebexNavigator;
import app.navigation2.ChatNavigator;
import app.navigation2.ChildNavigator;
import app.navigation2.CommunityNavigator;
import app.navigation2.DestinationNavigator;
import app.navigation2.DetailsNavigator;
import app.navigation2.DiscountNavigator;
import app.navigation2.EnterpriseNavigator;
import app.navigation2.ExternalRouterHub;
import app.navigation2.ExternalUrlRouter;
import app.navigation2.FilterNavigator;
import app.navigation2.MailContactNavigator;
import app.navigation2.PaymentNavigator;
import app.navigation2.StuckNavigator;
import app.navigation2.PostReviewNavigator;
import app.navigation2.ProfileNavigator;
import app.navigation2.ReviewNavigator;
import app.intent.RouteNavigator;
import app.navigation2.SettingsNavigator;
import app.navigation2.SupportNavigator;
import app.navigation2.UriNavigator;
import app.payday.PayDayRepositoryContract;
import app.payment.repository.PaymentIntentRepository2;
import app.repository.payweek.PayWeekRepository2;
import app.picture.repository.PictureRepository2;
import app.plan.PlanRepository2;
import platform.PlatformInfo;
import app.review.repository.ReviewRepository2;
import app.intent.RoadSolver;
import app.intent.RouteData;
import app.navigation2.PlaceListNavigator;
import user.UserRepository;

import app.di12.AddressRepositoryFactory;
import app.di12.UtilityProviders;
import app.di12.AnalyticsClientFactory;
import app.di12.AnalyticsModule;
import app.di12.AnalyticsFactory;
import app.di12.WordingErrorsFactory;
import app.di12.ApiErrorMessagesFactory;
import app.di12.ErrorsProvider;
import app.di12.AppExecutorsFactory;
import app.di12.ApplicationRepositoryFactory;
import app.di12.AuthRepositoryFactory;
import app.di12.SybebexNavigatorFactory;
import app.di12.BabysittingRepositoryFactory;
import app.di12.BadgeRepositoryFactory;
import app.di12.BankAccountRepositoryFactory;
import app.di12.ChatNavigatorFactory;
import app.di12.ChildNavigatorFactory;
import app.di12.ChildRepositoryFactory;
import app.di12.ClientSessionFactory;
import app.di12.HandlerFactory;
import app.di12.ConfigFlowProviderFactory;
import app.di12.ConfigFlowSourceFactory;
import app.di12.ConfigSourceFactory;
import app.di12.ContextFactory;
import app.di12.ControlPanelRepositoryFactory;
import app.di12.CoreModule;
import app.di12.CreditCardRepositoryFactory;
import app.di12.DeeplinkNavigatorFactory;
import app.di12.DestinationNavigatorFactory;
import app.di12.DetailsNavigatorFactory;
import app.di12.DeviceNotificationManagerFactory;
import app.di12.DeviceRepositoryFactory;
import app.di12.DeviceSettingManagerFactory;
import app.di12.DiscountNavigatorFactory;
import app.di12.DiscountRepositoryFactory;
import app.di12.EmployeeRepository2Factory;
import app.di12.EnterpriseNavigatorFactory;
import app.di12.ServiceFactory;
import app.di12.ExecutorModule;
import app.di12.ExternalRouterHubFactory;
import app.di12.FavoriteRepository2Factory;
import app.di12.FeatureFlags;
import app.di12.FileRepositoryFactory;
import app.di12.FilterNavigatorFactory;
import app.di12.FriendRepositoryFactory;
import app.di12.PelsavexRepositoryFactory;
import app.di12.HistoryRepositoryFactory;
import app.di12.HuntDataSourceFactory;
import app.di12.KoinDeviceServices;
import app.di12.KoinUserServices;
import app.di12.KycRepositoryFactory;
import app.di12.BindingFactory;
import app.di12.AppManagerFactory;
import app.di12.MailContactNavigatorFactory;
import app.di12.ManagerProvider;
import modules.MarketNavigatorFactory;
import modules.PhotoNavigatorFactory;
import modules.SearchNavigatorFactory;
import app.di12.PayDayRepositoryFactory;
import app.di12.PayWeekRepositoryFactory;
import app.di12.PaymentIntentRepositoryFactory;
import app.di12.PaymentNavigatorFactory;
import app.di12.PictureRepositoryFactory;
import app.di12.PlanRepository2Factory;
import app.di12.CacheFactory;
import app.di12.PostReviewNavigatorFactory;
import app.di12.ProfileNavigatorFactory;
import app.di12.RaterProvider;
import app.di12.RaterManagerFactory;
import app.di12.RemoteClientProvider;
import app.di12.RemoteConfigProvider;
import app.di12.RemoteCounterFactory;
import app.di12.RemoteFlagsFactory;
import app.di12.RemoteLinksFactory;
import app.di12.RemoteUrlsFactory;
import app.di12.RemoteVersionFactory;
import app.di12.ReviewNavigatorFactory;
import app.di12.ReviewRepository2Factory;
import app.di12.RoadSolverFactory;
import app.di12.LocationFactory;
import app.di12.RouteModule;
import app.di12.RouteNavigatorFactory;
import app.di12.ScopeFactory;
import app.di12.ScopeHolder;
import app.di12.ServiceProvider;
import app.di12.SettingsNavigatorFactory;
import app.di12.DataSourceFactory;
import app.di12.SyncCoordinatorFactory;
import app.di12.DetailsItemFactoryFactory;
import app.di12.UiModule;
import app.di12.DistanceFormatterFactory;
import app.di12.UiFactory;
import app.di12.SybebexSummaryFormatterFactory;
import app.di12.PageLabelFormatterFactory;
import app.di12.DateFormatterFactory;
import app.di12.UpdateRendererFactory;
import app.di12.UpdaterProvider;
import app.di12.UriNavigatorFactory;
import app.di12.UseCaseComponent;
import app.di12.UserAccessManagerFactory;
import app.di12.UserAddressManagerFactory;
import app.di12.UserBabysittingManagerFactory;
import app.di12.UserBadgeTrustManagerFactory;
import app.di12.UserBankAccountManagerFactory;
import app.di12.UserBasicManagerFactory;
import app.di12.UserBirthdayManagerFactory;
import app.di12.UserCharterManagerFactory;
import app.di12.UserChildManagerFactory;
import app.di12.UserClientFactory;
import app.di12.UserControlPanelManagerFactory;
import app.di12.UserCreditCardManagerFactory;
import app.di12.UserEmployeeManagerFactory;
import app.di12.UserKycManagerFactory;
import app.di12.UserPictureManagerFactory;
import app.di12.UserRepositoryFactory;
import app.di12.UserRoleManagerFactory;
import app.di12.UserSsoManagerFactory;
import app.di12.UserSessionManagerFactory;
import app.di12.UserSubscriptionManagerFactory;

/**
 * Holds only static members and nested classes, so callers start from builder() and get the graph
 * from the returned builder.
 */
public abstract class ComponentFactory {

    /**
     * Returns a new builder on each call, so two builders share no state. application and koin
     * must both be called on it before build, or build throws.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Hands a component provider to the app.di12 factories that take inject.DaggerProvider.
     */
    private static DaggerProvider daggerProvider(Provider provider) {
        // Each call returns a new adapter bound to the given provider. Every get() on the adapter
        // forwards to provider.get(), so the wrapped DoubleCheck or SingleCheck caching still
        // applies and no second cache is added. Java evaluates the receiver when a method
        // reference is created, so a still-null provider field throws NullPointerException here,
        // at wiring time, rather than later on first use.
        return provider::get;
    }

    /**
     * Collects the two objects the caller must supply: the Application and the KoinApplication.
     * All module objects are created inside build, so callers cannot substitute their own.
     */
    private static final class AppComponentBuilder implements AppComponent.Builder {

        /**
         * Null until application is called. Because application rejects null, build can only find
         * this null when application was never called.
         */
        private Application application;

        /**
         * Holds the KoinApplication. It stays null until koin is called, and
         * build rejects it while null.
         */
        private KoinApplication module;

        /**
         * Stores the value after Preconditions.checkNotNull, which throws NullPointerException for
         * null, and returns this for chaining. A second call replaces the earlier Application.
         */
        @Override
        public AppComponentBuilder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class when the field
            // is still null. Both checks run before any module or provider is created, so a
            // missing input leaves nothing half-built.
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(module, KoinApplication.class);
            // Each build call creates new module objects and a new AppComponentImpl. Two builds
            // from one builder therefore give two graphs whose cached objects are not shared,
            // although both hold the same Application and KoinApplication.
            return new AppComponentImpl(new CoreModule(), new UtilityProviders(), new RemoteConfigProvider(), new ExecutorModule(), new ServiceProvider(), new ManagerProvider(), new AnalyticsModule(), new UpdaterProvider(), new RaterProvider(), new KoinUserServices(), new KoinDeviceServices(), new FeatureFlags(), new RouteModule(), new ErrorsProvider(), new UiModule(), new ScopeHolder(), new UseCaseComponent(), application, module);
        }

        /**
         * The parameter named dispatcherProvider is the KoinApplication. It is null-checked like
         * application and returned for chaining, and a second call replaces the first value.
         */
        @Override
        public AppComponentBuilder koin(KoinApplication dispatcherProvider) {
            this.module = Preconditions.checkNotNull(dispatcherProvider);
            return this;
        }
    }

    /**
     * Implements AppComponent by keeping one Provider field per binding and reading it in the
     * getters. The Provider fields have no initializers, so they are null until the two initialize
     * methods called from the constructor assign them. All wiring therefore finishes before the
     * constructor returns, and build hands out the component only after that.
     */
    private static final class AppComponentImpl implements AppComponent {

        /**
         * Returned as-is by getApplication. The same object is also wrapped in applicationInstance
         * for the factories that take it as a Provider.
         */
        private final Application app;

        private final AppComponentImpl component = this;

        /**
         * The exact KoinApplication given to the builder. getDispatcherProvider returns this
         * object, not one built by a factory.
         */
        private final KoinApplication module;

        /**
         * Assigns the two final fields, then wires providers in two passes. The seventeen module
         * objects are passed on to factories and are not stored in fields of this class.
         */
        private AppComponentImpl(CoreModule coreModule, UtilityProviders utilityProviders, RemoteConfigProvider remoteConfigProvider, ExecutorModule executorModule, ServiceProvider serviceProvider, ManagerProvider managerModule, AnalyticsModule analyticsModule, UpdaterProvider updaterProvider, RaterProvider raterProvider, KoinUserServices koinUserServices, KoinDeviceServices koinDeviceServices, FeatureFlags featureFlags, RouteModule routeModule, ErrorsProvider apiErrorModule, UiModule uiModule, ScopeHolder scopeHolder, UseCaseComponent useCaseComponent, Application app, KoinApplication dispatcherProvider) {
            this.module = dispatcherProvider;
            this.app = app;

            // Must run first. It assigns routeData, loginLauncher, platformInfo, raterRenderer and
            // remoteFlags, which the second pass passes to its factories. Swapping the two calls
            // would hand null providers to those factories, and daggerProvider(this.routeData)
            // would throw NullPointerException at once.
            initializeCoreProviders(
                    coreModule,
                    utilityProviders,
                    remoteConfigProvider,
                    executorModule,
                    serviceProvider,
                    managerModule,
                    analyticsModule,
                    updaterProvider,
                    raterProvider,
                    koinUserServices,
                    koinDeviceServices,
                    featureFlags,
                    routeModule,
                    apiErrorModule,
                    uiModule,
                    scopeHolder,
                    useCaseComponent,
                    app,
                    dispatcherProvider
            );

            // Gets the same argument list as the first pass. Of those arguments it reads only
            // koinUserServices and routeModule; everything else it needs is a provider field
            // already assigned by the first pass.
            initializeFeatureProviders(
                    coreModule,
                    utilityProviders,
                    remoteConfigProvider,
                    executorModule,
                    serviceProvider,
                    managerModule,
                    analyticsModule,
                    updaterProvider,
                    raterProvider,
                    koinUserServices,
                    koinDeviceServices,
                    featureFlags,
                    routeModule,
                    apiErrorModule,
                    uiModule,
                    scopeHolder,
                    useCaseComponent,
                    app,
                    dispatcherProvider
            );
        }

        /**
         * Raw javax.inject.Provider fields, so get() returns Object and each getter casts. If a
         * factory's result does not match a getter's return type, the ClassCastException appears
         * when that getter is called, not when the component is built.
         */
        private Provider applicationInstance;
        private Provider context;
        private Provider platformInfo;
        /**
         * Wraps the KoinApplication from the builder. Most factories take this provider directly,
         * and several take it through the daggerProvider adapter instead; both paths yield the
         * same object.
         */
        private Provider dispatcherProviderInstance;
        private Provider scope;
        private Provider uiStyle;
        private Provider uiTheme;
        private Provider uiScheduler;
        private Provider uiRenderer;
        private Provider uiState;
        private Provider uiEvents;
        private Provider syncUseCase;
        private Provider remoteFlags;
        private Provider remoteConfigClient;
        private Provider remoteUrls;
        private Provider remoteCounter;
        private Provider remoteVersions;
        private Provider remoteLinks;
        private Provider apiErrorMessages;
        private Provider apiErrorCodes;
        private Provider loggerFactory;
        private Provider errorLogger;
        private Provider appExecutors;
        private Provider analyticsClient;
        private Provider analyticsTracker;
        private Provider updateRenderer;
        /**
         * Shared input of most navigator bindings and of roadSolver. It is also read by
         * getPreferenceStore and by the five getters that return a RouteData property, so all of
         * them see one cached RouteData.
         */
        private Provider routeData;
        private Provider marketNavigator;
        private Provider raterRenderer;
        private Provider profileNavigator;
        private Provider loginLauncher;
        private Provider authRepository;
        private Provider addressRepository;
        private Provider applicationRepository;
        private Provider sybebexRepository;
        private Provider badgeTrustRepository;
        private Provider bankAccountRepository;
        private Provider childRepository;
        private Provider controlPanelRepository;
        private Provider creditCardRepository;
        private Provider deviceRepository;
        private Provider discountRepository;
        private Provider employeeRepository;
        private Provider favoriteRepository;
        private Provider fileRepository;
        private Provider friendRepository;
        private Provider pelsavexRepository;
        private Provider historyRepository;
        private Provider huntDataSource;
        private Provider kycRepository;
        private Provider payDayRepository;
        private Provider paymentIntentRepository;
        private Provider payWeekRepository;
        private Provider pictureRepository;
        private Provider configSource;
        private Provider planRepository;
        private Provider reviewRepository;
        private Provider configFlowProvider;
        private Provider configFlowSource;
        private Provider userRepository;
        private Provider clientSession;
        private Provider deviceNotificationManager;
        private Provider deviceSettingManager;
        private Provider userClient;
        private Provider userAccessManager;
        private Provider userAddressManager;
        private Provider userBadgeTrustManager;
        private Provider userBankAccountManager;
        private Provider userBasicManager;
        private Provider userBirthdayManager;
        private Provider userCharterManager;
        private Provider userChildManager;
        private Provider userControlPanelManager;
        private Provider userCreditCardManager;
        private Provider userEmployeeManager;
        private Provider userSsoManager;
        private Provider userKycManager;
        private Provider userSybebexManager;
        private Provider userPictureManager;
        private Provider userRoleManager;
        private Provider userStatusManager;
        private Provider userSubscriptionManager;
        private Provider roadSolver;
        /**
         * Built by the same RouteNavigatorFactory call as routeNavigator but cached in its own
         * SingleCheck, so the two fields can hold different instances.
         */
        private Provider routeSolver;
        private Provider deeplinkNavigator;
        private Provider detailsNavigator;
        private Provider uriNavigator;
        private Provider childNavigator;
        private Provider communityNavigator;
        private Provider discountNavigator;
        private Provider externalRouterHub;
        private Provider enterpriseNavigator;
        private Provider routeNavigator;
        private Provider mailContactNavigator;
        private Provider filterNavigator;
        private Provider settingsNavigator;
        private Provider sybebexNavigator;
        private Provider destinationNavigator;
        private Provider paymentNavigator;
        private Provider reviewNavigator;
        private Provider postReviewNavigator;
        private Provider searchNavigator;
        private Provider photoNavigator;
        private Provider chatNavigator;
        private Provider supportNavigator;

        private void initializeCoreProviders(CoreModule coreModule, UtilityProviders utilityProviders, RemoteConfigProvider remoteConfigProvider, ExecutorModule executorModule, ServiceProvider serviceProvider, ManagerProvider managerModule, AnalyticsModule analyticsModule, UpdaterProvider updaterProvider, RaterProvider raterProvider, KoinUserServices koinUserServices, KoinDeviceServices koinDeviceServices, FeatureFlags featureFlags, RouteModule routeModule, ErrorsProvider apiErrorModule, UiModule uiModule, ScopeHolder scopeHolder, UseCaseComponent useCaseComponent, Application app, KoinApplication dispatcherProvider) {

            // InstanceFactory.create rejects null with NullPointerException and returns the same
            // object on every get(). build has already checked app, so this cannot fail here.
            this.applicationInstance = InstanceFactory.create(app);
            // DoubleCheck stores the first result under a lock. Concurrent first calls to
            // getContext, or to factories that read this provider, still produce one Context per
            // component.
            this.context = DoubleCheck.provider(ContextFactory.create(coreModule, this.applicationInstance));
            // SingleCheck caches without locking. Once a value is stored, later calls return it,
            // but threads that call get() together before any value is stored may each run the
            // factory once.
            this.platformInfo = SingleCheck.provider(CacheFactory.create(coreModule, this.applicationInstance));
            // Wraps the same KoinApplication that getDispatcherProvider returns from the module
            // field. It must be assigned before any line below that passes
            // dispatcherProviderInstance.
            this.dispatcherProviderInstance = InstanceFactory.create(dispatcherProvider);
            this.scope = DoubleCheck.provider(ScopeFactory.create(scopeHolder));
            // These three bindings take only uiModule, so their order among themselves does not
            // matter. uiRenderer on the next line reads uiScheduler, so it has to come after it.
            this.uiStyle = DoubleCheck.provider(PageLabelFormatterFactory.create(uiModule));
            this.uiTheme = DoubleCheck.provider(DateFormatterFactory.create(uiModule));
            this.uiScheduler = DoubleCheck.provider(UiFactory.create(uiModule));
            this.uiRenderer = DoubleCheck.provider(DistanceFormatterFactory.create(uiModule, this.uiScheduler));
            // uiState, uiEvents and syncUseCase also read the KoinApplication provider, which is
            // safe here because that provider was assigned above.
            this.uiState = DoubleCheck.provider(SybebexSummaryFormatterFactory.create(uiModule, this.dispatcherProviderInstance));
            this.uiEvents = DoubleCheck.provider(DetailsItemFactoryFactory.create(uiModule, this.dispatcherProviderInstance));
            this.syncUseCase = DoubleCheck.provider(SyncCoordinatorFactory.create(useCaseComponent, this.dispatcherProviderInstance));
            // The six remote bindings share remoteConfigProvider and the KoinApplication, but each
            // has its own DoubleCheck cache. Later factories read remoteConfigClient (analytics,
            // updater, login) and remoteFlags (deeplink), so these must stay ahead of those lines.
            this.remoteFlags = DoubleCheck.provider(RemoteFlagsFactory.create(remoteConfigProvider, this.dispatcherProviderInstance));
            this.remoteConfigClient = DoubleCheck.provider(RemoteClientProvider.create(remoteConfigProvider, this.dispatcherProviderInstance));
            this.remoteUrls = DoubleCheck.provider(RemoteUrlsFactory.create(remoteConfigProvider, this.dispatcherProviderInstance));
            this.remoteCounter = DoubleCheck.provider(RemoteCounterFactory.create(remoteConfigProvider, this.dispatcherProviderInstance));
            // These two factories take an inject.DaggerProvider, so the KoinApplication provider
            // is passed through the daggerProvider adapter. Each get() on the adapter reaches
            // dispatcherProviderInstance and returns the same KoinApplication.
            this.remoteVersions = DoubleCheck.provider(RemoteVersionFactory.create(remoteConfigProvider, daggerProvider(this.dispatcherProviderInstance)));
            this.remoteLinks = DoubleCheck.provider(RemoteLinksFactory.create(remoteConfigProvider, daggerProvider(this.dispatcherProviderInstance)));
            // The API error bindings depend only on apiErrorModule and the KoinApplication.
            // apiErrorMessages is exposed by getMessageRouter.
            this.apiErrorMessages = DoubleCheck.provider(ApiErrorMessagesFactory.create(apiErrorModule, this.dispatcherProviderInstance));
            this.apiErrorCodes = DoubleCheck.provider(WordingErrorsFactory.create(apiErrorModule, this.dispatcherProviderInstance));
            // Both depend only on utilityProviders. loggerFactory backs getResourceProvider;
            // errorLogger backs getPushRegistrar and is also an input to loginLauncher further
            // down.
            this.loggerFactory = DoubleCheck.provider(BindingFactory.create(utilityProviders));
            this.errorLogger = DoubleCheck.provider(ServiceFactory.create(utilityProviders));
            // Depends only on executorModule and backs getPushTokenManager.
            this.appExecutors = DoubleCheck.provider(AppExecutorsFactory.create(executorModule));
            // Reads applicationInstance and remoteConfigClient, both assigned above. Moving this
            // line higher would pass a null provider to the factory.
            this.analyticsClient = DoubleCheck.provider(AnalyticsClientFactory.create(analyticsModule, this.applicationInstance, this.remoteConfigClient));
            // context and analyticsClient are wrapped by daggerProvider here. Because the method
            // reference is evaluated on this line, both fields must already be non-null or this
            // line throws NullPointerException.
            this.analyticsTracker = DoubleCheck.provider(AnalyticsFactory.create(analyticsModule, daggerProvider(this.context), daggerProvider(this.analyticsClient)));
            // From here through loginLauncher and authRepository, bindings use SingleCheck, so
            // their factories may run more than once if the first requests come from several
            // threads together. updateRenderer also reads platformInfo, itself a SingleCheck
            // binding.
            this.updateRenderer = SingleCheck.provider(UpdateRendererFactory.create(updaterProvider, this.applicationInstance, this.remoteConfigClient, this.platformInfo));
            // Context is passed through the daggerProvider adapter, so whenever the RouteData
            // factory asks for it, it gets the one Context cached by the DoubleCheck above.
            this.routeData = SingleCheck.provider(LocationFactory.create(routeModule, daggerProvider(this.context)));
            // Starts a chain: routeData feeds marketNavigator, which feeds raterRenderer on the
            // next line, so each of these lines needs the one before it.
            this.marketNavigator = SingleCheck.provider(MarketNavigatorFactory.create(routeModule, this.routeData));
            this.raterRenderer = SingleCheck.provider(RaterManagerFactory.create(raterProvider, this.applicationInstance, this.marketNavigator));
            this.profileNavigator = SingleCheck.provider(ProfileNavigatorFactory.create(routeModule, this.routeData));
            // Combines five earlier bindings: applicationInstance, analyticsClient,
            // remoteConfigClient, profileNavigator and errorLogger. All five must be assigned
            // before this line, which is why profileNavigator is built here and not with the other
            // navigators.
            this.loginLauncher = SingleCheck.provider(AppManagerFactory.create(managerModule, this.applicationInstance, this.analyticsClient, this.remoteConfigClient, this.profileNavigator, this.errorLogger));
            // Besides managerModule, the only input is loginLauncher, so getImageLoader's
            // repository is built from the same cached launcher that getManagerRegistry returns.
            this.authRepository = SingleCheck.provider(AuthRepositoryFactory.create(managerModule, this.loginLauncher));
            // The serviceProvider bindings from here to userRepository need only the
            // KoinApplication provider, so their order among themselves does not matter. Each has
            // its own DoubleCheck cache.
            this.addressRepository = DoubleCheck.provider(AddressRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.applicationRepository = DoubleCheck.provider(ApplicationRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.sybebexRepository = DoubleCheck.provider(BabysittingRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            // This line and the bank account, plan, review and config-flow-provider lines pass the
            // KoinApplication through daggerProvider. The other serviceProvider bindings pass the
            // raw provider.
            this.badgeTrustRepository = DoubleCheck.provider(BadgeRepositoryFactory.create(serviceProvider, daggerProvider(this.dispatcherProviderInstance)));
            this.bankAccountRepository = DoubleCheck.provider(BankAccountRepositoryFactory.create(serviceProvider, daggerProvider(this.dispatcherProviderInstance)));
            this.childRepository = DoubleCheck.provider(ChildRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.controlPanelRepository = DoubleCheck.provider(ControlPanelRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.creditCardRepository = DoubleCheck.provider(CreditCardRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.deviceRepository = DoubleCheck.provider(DeviceRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.discountRepository = DoubleCheck.provider(DiscountRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.employeeRepository = DoubleCheck.provider(EmployeeRepository2Factory.create(serviceProvider, this.dispatcherProviderInstance));
            this.favoriteRepository = DoubleCheck.provider(FavoriteRepository2Factory.create(serviceProvider, this.dispatcherProviderInstance));
            this.fileRepository = DoubleCheck.provider(FileRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.friendRepository = DoubleCheck.provider(FriendRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.pelsavexRepository = DoubleCheck.provider(PelsavexRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.historyRepository = DoubleCheck.provider(HistoryRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.huntDataSource = DoubleCheck.provider(HuntDataSourceFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.kycRepository = DoubleCheck.provider(KycRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.payDayRepository = DoubleCheck.provider(PayDayRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.paymentIntentRepository = DoubleCheck.provider(PaymentIntentRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.payWeekRepository = DoubleCheck.provider(PayWeekRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.pictureRepository = DoubleCheck.provider(PictureRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.configSource = DoubleCheck.provider(ConfigSourceFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.planRepository = DoubleCheck.provider(PlanRepository2Factory.create(serviceProvider, daggerProvider(this.dispatcherProviderInstance)));
            this.reviewRepository = DoubleCheck.provider(ReviewRepository2Factory.create(serviceProvider, daggerProvider(this.dispatcherProviderInstance)));
            this.configFlowProvider = DoubleCheck.provider(ConfigFlowProviderFactory.create(serviceProvider, daggerProvider(this.dispatcherProviderInstance)));
            this.configFlowSource = DoubleCheck.provider(ConfigFlowSourceFactory.create(serviceProvider, this.dispatcherProviderInstance));
            this.userRepository = DoubleCheck.provider(UserRepositoryFactory.create(serviceProvider, this.dispatcherProviderInstance));
            // The device bindings come from koinDeviceServices and the user bindings from
            // koinUserServices. All of them take only the KoinApplication provider and read no
            // other binding of this component, so they can be reordered freely.
            this.clientSession = DoubleCheck.provider(ClientSessionFactory.create(koinDeviceServices, this.dispatcherProviderInstance));
            this.deviceNotificationManager = DoubleCheck.provider(DeviceNotificationManagerFactory.create(koinDeviceServices, this.dispatcherProviderInstance));
            this.deviceSettingManager = DoubleCheck.provider(DeviceSettingManagerFactory.create(koinDeviceServices, this.dispatcherProviderInstance));
            this.userClient = DoubleCheck.provider(UserClientFactory.create(koinUserServices, this.dispatcherProviderInstance));
            // The access and address managers take the KoinApplication through the daggerProvider
            // adapter. The other user managers take the raw provider.
            this.userAccessManager = DoubleCheck.provider(UserAccessManagerFactory.create(koinUserServices, daggerProvider(this.dispatcherProviderInstance)));
            this.userAddressManager = DoubleCheck.provider(UserAddressManagerFactory.create(koinUserServices, daggerProvider(this.dispatcherProviderInstance)));
            this.userBadgeTrustManager = DoubleCheck.provider(UserBadgeTrustManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            this.userBankAccountManager = DoubleCheck.provider(UserBankAccountManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            this.userBasicManager = DoubleCheck.provider(UserBasicManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            this.userBirthdayManager = DoubleCheck.provider(UserBirthdayManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            this.userCharterManager = DoubleCheck.provider(UserCharterManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            this.userChildManager = DoubleCheck.provider(UserChildManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            this.userControlPanelManager = DoubleCheck.provider(UserControlPanelManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            this.userCreditCardManager = DoubleCheck.provider(UserCreditCardManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            this.userEmployeeManager = DoubleCheck.provider(UserEmployeeManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            this.userSsoManager = DoubleCheck.provider(UserSsoManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            this.userKycManager = DoubleCheck.provider(UserKycManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            // Built by UserBabysittingManagerFactory; this is the object getUserSession returns.
            this.userSybebexManager = DoubleCheck.provider(UserBabysittingManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            this.userPictureManager = DoubleCheck.provider(UserPictureManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            // The first pass ends here. The remaining two koinUserServices bindings are assigned
            // at the start of the second pass.
            this.userRoleManager = DoubleCheck.provider(UserRoleManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
        }

        private void initializeFeatureProviders(CoreModule coreModule, UtilityProviders utilityProviders, RemoteConfigProvider remoteConfigProvider, ExecutorModule executorModule, ServiceProvider serviceProvider, ManagerProvider managerModule, AnalyticsModule analyticsModule, UpdaterProvider updaterProvider, RaterProvider raterProvider, KoinUserServices koinUserServices, KoinDeviceServices koinDeviceServices, FeatureFlags featureFlags, RouteModule routeModule, ErrorsProvider apiErrorModule, UiModule uiModule, ScopeHolder scopeHolder, UseCaseComponent useCaseComponent, Application app, KoinApplication dispatcherProvider) {

            // Built by UserSessionManagerFactory from the same inputs as the other user managers.
            // It comes after the first pass only because of where it sits, not because it reads
            // any first-pass binding.
            this.userStatusManager = DoubleCheck.provider(UserSessionManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            this.userSubscriptionManager = DoubleCheck.provider(UserSubscriptionManagerFactory.create(koinUserServices, this.dispatcherProviderInstance));
            // Reads four bindings from the first pass: routeData, loginLauncher, platformInfo and
            // raterRenderer. routeSolver and routeNavigator below read roadSolver, so it must be
            // assigned before them.
            this.roadSolver = SingleCheck.provider(RoadSolverFactory.create(routeModule, this.routeData, this.loginLauncher, this.platformInfo, this.raterRenderer));
            this.routeSolver = SingleCheck.provider(RouteNavigatorFactory.create(routeModule, this.roadSolver));
            // The only navigator that also reads remoteFlags, a DoubleCheck binding from the first
            // pass.
            this.deeplinkNavigator = SingleCheck.provider(DeeplinkNavigatorFactory.create(routeModule, this.routeData, this.remoteFlags));
            // Each navigator from here on, except routeNavigator, takes routeModule and routeData
            // and is cached by its own SingleCheck. Sharing routeData does not make the navigators
            // themselves shared.
            this.detailsNavigator = SingleCheck.provider(DetailsNavigatorFactory.create(routeModule, this.routeData));
            this.uriNavigator = SingleCheck.provider(UriNavigatorFactory.create(routeModule, this.routeData));
            this.childNavigator = SingleCheck.provider(ChildNavigatorFactory.create(routeModule, this.routeData));
            // communityNavigator is built by HandlerFactory; getStartupTracker returns it.
            this.communityNavigator = SingleCheck.provider(HandlerFactory.create(routeModule, this.routeData));
            this.discountNavigator = SingleCheck.provider(DiscountNavigatorFactory.create(routeModule, this.routeData));
            this.externalRouterHub = SingleCheck.provider(ExternalRouterHubFactory.create(routeModule, this.routeData));
            this.enterpriseNavigator = SingleCheck.provider(EnterpriseNavigatorFactory.create(routeModule, this.routeData));
            // Backs getTrackingService. routeSolver above has the same inputs but a separate
            // cache.
            this.routeNavigator = SingleCheck.provider(RouteNavigatorFactory.create(routeModule, this.roadSolver));
            this.mailContactNavigator = SingleCheck.provider(MailContactNavigatorFactory.create(routeModule, this.routeData));
            this.filterNavigator = SingleCheck.provider(FilterNavigatorFactory.create(routeModule, this.routeData));
            // The settings and sybebex navigator factories get routeData through the
            // daggerProvider adapter; the other navigators get the raw provider.
            this.settingsNavigator = SingleCheck.provider(SettingsNavigatorFactory.create(routeModule, daggerProvider(this.routeData)));
            this.sybebexNavigator = SingleCheck.provider(SybebexNavigatorFactory.create(routeModule, daggerProvider(this.routeData)));
            this.destinationNavigator = SingleCheck.provider(DestinationNavigatorFactory.create(routeModule, this.routeData));
            this.paymentNavigator = SingleCheck.provider(PaymentNavigatorFactory.create(routeModule, this.routeData));
            this.reviewNavigator = SingleCheck.provider(ReviewNavigatorFactory.create(routeModule, this.routeData));
            this.postReviewNavigator = SingleCheck.provider(PostReviewNavigatorFactory.create(routeModule, this.routeData));
            this.searchNavigator = SingleCheck.provider(SearchNavigatorFactory.create(routeModule, this.routeData));
            this.photoNavigator = SingleCheck.provider(PhotoNavigatorFactory.create(routeModule, this.routeData));
            this.chatNavigator = SingleCheck.provider(ChatNavigatorFactory.create(routeModule, this.routeData));
            // supportNavigator is built by DataSourceFactory and returned by getSessionStore. This
            // is the last assignment, so every Provider field that a getter reads is set once the
            // constructor returns.
            this.supportNavigator = SingleCheck.provider(DataSourceFactory.create(routeModule, this.routeData));
        }

        /**
         * Getters fall into three groups. Most cast a cached provider's get();
         * getDispatcherProvider and getApplication return stored fields; five return a property of
         * the cached RouteData. This one returns the deviceSettingManager binding.
         */
        @Override
        public DeviceSettingManager getDeviceRepository() {
            return (DeviceSettingManager) this.deviceSettingManager.get();
        }

        @Override
        public Logger.Factory getResourceProvider() {
            // The first call runs BindingFactory through DoubleCheck, and later calls return the
            // same Logger.Factory.
            return (Logger.Factory) this.loggerFactory.get();
        }

        @Override
        public ApiErrorMessages getMessageRouter() {
            return (ApiErrorMessages) this.apiErrorMessages.get();
        }

        @Override
        public UserSybebexManager getUserSession() {
            // Returns the binding built by UserBabysittingManagerFactory and cached in
            // userSybebexManager.
            return (UserSybebexManager) this.userSybebexManager.get();
        }

        @Override
        public PelsavexRepository2 getNetworkMonitor() {
            return (PelsavexRepository2) this.pelsavexRepository.get();
        }

        @Override
        public RouteNavigator getTrackingService() {
            // Reads routeNavigator, not routeSolver, even though both come from
            // RouteNavigatorFactory with roadSolver.
            return (RouteNavigator) this.routeNavigator.get();
        }

        @Override
        public ReviewNavigator getAppPreferences() {
            return (ReviewNavigator) this.reviewNavigator.get();
        }

        @Override
        public UserRoleManager getUserProfileStore() {
            return (UserRoleManager) this.userRoleManager.get();
        }

        @Override
        public StuckNavigator getLocalStorage() {
            // Casts the searchNavigator binding to StuckNavigator. navigator() also returns a
            // StuckNavigator but takes it from RouteData.getStuck(), so the two getters can return
            // different objects.
            return (StuckNavigator) this.searchNavigator.get();
        }

        @Override
        public ExternalUrlRouter getSocketClient() {
            // Casts the photoNavigator binding. The cast succeeds only if the
            // PhotoNavigatorFactory result implements ExternalUrlRouter; otherwise the call throws
            // ClassCastException.
            return (ExternalUrlRouter) this.photoNavigator.get();
        }

        @Override
        public EnterpriseNavigator getSyncScheduler() {
            return (EnterpriseNavigator) this.enterpriseNavigator.get();
        }

        @Override
        public PostReviewNavigator getStringsProvider() {
            return (PostReviewNavigator) this.postReviewNavigator.get();
        }

        @Override
        public ConfigFlowProvider getPaymentGateway() {
            return (ConfigFlowProvider) this.configFlowProvider.get();
        }

        @Override
        public ControlPanelRepository getCrashReporter() {
            return (ControlPanelRepository) this.controlPanelRepository.get();
        }

        @Override
        public AppExecutors getPushTokenManager() {
            // Returns the AppExecutors binding built from executorModule alone.
            return (AppExecutors) this.appExecutors.get();
        }

        @Override
        public SybebexRepository getAnalyticsTracker() {
            // Returns the binding built by BabysittingRepositoryFactory and cached in
            // sybebexRepository.
            return (SybebexRepository) this.sybebexRepository.get();
        }

        @Override
        public UserBadgeTrustManager getUserPreferences() {
            return (UserBadgeTrustManager) this.userBadgeTrustManager.get();
        }

        @Override
        public SupportNavigator getSessionStore() {
            // Returns the binding built by DataSourceFactory.
            return (SupportNavigator) this.supportNavigator.get();
        }

        @Override
        public ChatNavigator getFeatureFlags() {
            return (ChatNavigator) this.chatNavigator.get();
        }

        @Override
        public BankAccountRepository getNavigationController() {
            return (BankAccountRepository) this.bankAccountRepository.get();
        }

        @Override
        public UserBirthdayManager getUserAvatarCache() {
            return (UserBirthdayManager) this.userBirthdayManager.get();
        }

        @Override
        public FilterNavigator getAuthInterceptor() {
            return (FilterNavigator) this.filterNavigator.get();
        }

        @Override
        public UserEmployeeManager getUserStatusProvider() {
            return (UserEmployeeManager) this.userEmployeeManager.get();
        }

        @Override
        public AuthRepository getImageLoader() {
            // The repository comes from the SingleCheck-cached loginLauncher, so calling this may
            // build the launcher first if it was not requested yet.
            return (AuthRepository) this.authRepository.get();
        }

        @Override
        public DestinationNavigator getSchedulers() {
            return (DestinationNavigator) this.destinationNavigator.get();
        }

        @Override
        public CreditCardRepository getConnectivityChecker() {
            return (CreditCardRepository) this.creditCardRepository.get();
        }

        @Override
        public UserCharterManager getUserProfileRemote() {
            return (UserCharterManager) this.userCharterManager.get();
        }

        @Override
        public HuntDataSource getLocaleManager() {
            return (HuntDataSource) this.huntDataSource.get();
        }

        @Override
        public RemoteCounter getRemoteConfigClient() {
            // Returns the RemoteCounter binding. The RemoteConfigClient binding is returned by
            // getRemoteSyncClient.
            return (RemoteCounter) this.remoteCounter.get();
        }

        @Override
        public ReviewRepository2 getLoggerFactory() {
            return (ReviewRepository2) this.reviewRepository.get();
        }

        @Override
        public UriNavigator getRetryPolicy() {
            return (UriNavigator) this.uriNavigator.get();
        }

        @Override
        public PlanRepository2 getTimeProvider() {
            return (PlanRepository2) this.planRepository.get();
        }

        @Override
        public RemoteLinks getRemoteSocket() {
            // Returns the remoteLinks binding; getRemoteSocket2 returns remoteFlags.
            return (RemoteLinks) this.remoteLinks.get();
        }

        @Override
        public KoinApplication getDispatcherProvider() {
            // No provider call and no cast. This is the same object
            // dispatcherProviderInstance.get() returns.
            return this.module;
        }

        @Override
        public UserPictureManager getUserSettings() {
            return (UserPictureManager) this.userPictureManager.get();
        }

        @Override
        public KycRepository getPermissionChecker() {
            return (KycRepository) this.kycRepository.get();
        }

        @Override
        public FavoriteRepository2 getNotificationChannel() {
            return (FavoriteRepository2) this.favoriteRepository.get();
        }

        @Override
        public SybebexNavigator getJsonParser() {
            return (SybebexNavigator) this.sybebexNavigator.get();
        }

        @Override
        public ProfileNavigator getEnvironment() {
            return (ProfileNavigator) this.profileNavigator.get();
        }

        @Override
        public DiscountRepository getVersionProvider() {
            return (DiscountRepository) this.discountRepository.get();
        }

        @Override
        public UserRepository getDeepLinkHandler() {
            return (UserRepository) this.userRepository.get();
        }

        @Override
        public UserAddressManager getUserAccount() {
            return (UserAddressManager) this.userAddressManager.get();
        }

        @Override
        public DeviceNotificationManager getDeviceSettings() {
            return (DeviceNotificationManager) this.deviceNotificationManager.get();
        }

        @Override
        public PlatformInfo getHttpEngine() {
            // platformInfo is SingleCheck-cached and also feeds updateRenderer and roadSolver, so
            // all three see the same PlatformInfo once it is stored.
            return (PlatformInfo) this.platformInfo.get();
        }

        @Override
        public UserClient getAppConfig() {
            return (UserClient) this.userClient.get();
        }

        @Override
        public UserCreditCardManager getUserCache() {
            return (UserCreditCardManager) this.userCreditCardManager.get();
        }

        @Override
        public ChildRepository getClipboardHelper() {
            return (ChildRepository) this.childRepository.get();
        }

        @Override
        public UserBankAccountManager getUserLoader() {
            return (UserBankAccountManager) this.userBankAccountManager.get();
        }

        @Override
        public DetailsNavigator getEventBus() {
            return (DetailsNavigator) this.detailsNavigator.get();
        }

        @Override
        public FriendRepository2 getSecureStorage() {
            return (FriendRepository2) this.friendRepository.get();
        }

        @Override
        public FileRepository getFileStorage() {
            return (FileRepository) this.fileRepository.get();
        }

        @Override
        public ApplicationRepository getBiometricAuth() {
            return (ApplicationRepository) this.applicationRepository.get();
        }

        @Override
        public UserControlPanelManager getUserRegistry() {
            return (UserControlPanelManager) this.userControlPanelManager.get();
        }

        @Override
        public RemoteUrls getRemoteAuthClient() {
            return (RemoteUrls) this.remoteUrls.get();
        }

        @Override
        public AddressRepository getWorkScheduler() {
            return (AddressRepository) this.addressRepository.get();
        }

        /** The place list router registered in the route data, like navigator(). */
        @Override
        public PlaceListNavigator getErrorMapper() {
            // Calls getCriteria on the cached RouteData each time. Whether repeated calls return
            // the same router depends on RouteData, since no cache is kept here.
            return ((RouteData) this.routeData.get()).getCriteria();
        }

        @Override
        public RoadSolver getVideoPlayer() {
            // The first call may also build routeData, loginLauncher, platformInfo and
            // raterRenderer, since roadSolver reads all four through their providers.
            return (RoadSolver) this.roadSolver.get();
        }

        @Override
        public RaterRenderer getRaterManager() {
            // Built from applicationInstance and marketNavigator, which itself depends on
            // routeData.
            return (RaterRenderer) this.raterRenderer.get();
        }

        @Override
        public SettingsNavigator getClock() {
            return (SettingsNavigator) this.settingsNavigator.get();
        }

        @Override
        public AnalyticsTracker getAnalyticsManager() {
            // The first call resolves context and analyticsClient through their adapters, which in
            // turn may build remoteConfigClient.
            return (AnalyticsTracker) this.analyticsTracker.get();
        }

        @Override
        public CommunityNavigator getStartupTracker() {
            // Returns the binding built by HandlerFactory.
            return (CommunityNavigator) this.communityNavigator.get();
        }

        @Override
        public UpdateRenderer getUpdaterManager() {
            return (UpdateRenderer) this.updateRenderer.get();
        }

        @Override
        public MailContactNavigator getResourceCache() {
            return (MailContactNavigator) this.mailContactNavigator.get();
        }

        @Override
        public RemoteConfigClient getRemoteSyncClient() {
            // Same cached client that analyticsClient, updateRenderer and loginLauncher were given
            // at wiring time.
            return (RemoteConfigClient) this.remoteConfigClient.get();
        }

        @Override
        public UserBasicManager getUserSessionManager() {
            return (UserBasicManager) this.userBasicManager.get();
        }

        @Override
        public ExternalRouterHub getDatabaseHelper() {
            return (ExternalRouterHub) this.externalRouterHub.get();
        }

        @Override
        public PayWeekRepository2 getApiClient() {
            return (PayWeekRepository2) this.payWeekRepository.get();
        }

        @Override
        public PaymentNavigator getMediaCache() {
            return (PaymentNavigator) this.paymentNavigator.get();
        }

        @Override
        public EmployeeRepository2 getPaymentClient() {
            return (EmployeeRepository2) this.employeeRepository.get();
        }

        @Override
        public PaymentIntentRepository2 getGeoCoder() {
            return (PaymentIntentRepository2) this.paymentIntentRepository.get();
        }

        @Override
        public UserKycManager getUserPrefsRepository() {
            return (UserKycManager) this.userKycManager.get();
        }

        @Override
        public RemoteFlags getRemoteSocket2() {
            // Returns the remoteFlags binding, the same cached object deeplinkNavigator reads.
            return (RemoteFlags) this.remoteFlags.get();
        }

        @Override
        public UserChildManager getUserStateMachine() {
            return (UserChildManager) this.userChildManager.get();
        }

        @Override
        public PictureRepository2 getRouteResolver() {
            return (PictureRepository2) this.pictureRepository.get();
        }

        @Override
        public LoginLauncher getManagerRegistry() {
            // SingleCheck-cached; authRepository and roadSolver were wired with this same
            // provider.
            return (LoginLauncher) this.loginLauncher.get();
        }

        @Override
        public PayDayRepositoryContract getTextFormatter() {
            return (PayDayRepositoryContract) this.payDayRepository.get();
        }

        @Override
        public UserAccessManager getUserAddressBook() {
            return (UserAccessManager) this.userAccessManager.get();
        }

        @Override
        public DeeplinkNavigator getHashProvider() {
            // Built from routeData and remoteFlags.
            return (DeeplinkNavigator) this.deeplinkNavigator.get();
        }

        @Override
        public ClientSession getClientConfig() {
            return (ClientSession) this.clientSession.get();
        }

        @Override
        public UserSsoManager getUserPhotoLoader() {
            return (UserSsoManager) this.userSsoManager.get();
        }

        @Override
        public ConfigFlowSource getSpeechEngine() {
            return (ConfigFlowSource) this.configFlowSource.get();
        }

        @Override
        public Context getContext() {
            // Goes through the DoubleCheck context built by ContextFactory. getApplication returns
            // the field directly, so the two getters need not return the same object.
            return (Context) this.context.get();
        }

        @Override
        public Application getApplication() {
            // Returns the builder's Application without a provider call.
            return this.app;
        }

        @Override
        public DiscountNavigator getLocalizationHelper() {
            return (DiscountNavigator) this.discountNavigator.get();
        }

        @Override
        public RouteData getPreferenceStore() {
            // Returns the RouteData itself: the same cached object the navigator factories and the
            // property getters read.
            return (RouteData) this.routeData.get();
        }

        @Override
        public UserSubscriptionManager getUserRepository() {
            return (UserSubscriptionManager) this.userSubscriptionManager.get();
        }

        @Override
        public ChildNavigator getSyncQueue() {
            return (ChildNavigator) this.childNavigator.get();
        }

        @Override
        public ConfigSource getCountryRepository() {
            return (ConfigSource) this.configSource.get();
        }

        @Override
        public ErrorLogger getPushRegistrar() {
            return (ErrorLogger) this.errorLogger.get();
        }

        @Override
        public StuckNavigator navigator() {
            // Reads getStuck on the cached RouteData; this differs from getLocalStorage, which
            // returns the searchNavigator binding.
            return ((RouteData) this.routeData.get()).getStuck();
        }

        @Override
        public app.navigation2.GenerationRouter getCodecFactory() {
            // Reads getGeneration on the cached RouteData. The return type is written fully
            // qualified because it is not imported.
            return ((RouteData) this.routeData.get()).getGeneration();
        }

        @Override
        public app.navigation2.ListRouter getDatabaseDriver() {
            // Reads getList on the cached RouteData; no separate binding backs it.
            return ((RouteData) this.routeData.get()).getList();
        }

        @Override
        public app.navigation2.YoopalaNavigator getHttpInterceptor() {
            // Reads getYoopala on the cached RouteData. Like the other property getters, it builds
            // routeData on first use if it is not stored yet.
            return ((RouteData) this.routeData.get()).getYoopala();
        }
    }
}
