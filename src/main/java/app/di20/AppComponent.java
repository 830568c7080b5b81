/*
 * Declares the application-wide object graph as an interface. Each abstract getter hands out one
 * instance of its declared return type; go by that type, not the getter's name, to find what it
 * yields. Builder takes the Application and a KoinApplication before build() returns the
 * component. The default methods hold no state: each is a second name that calls exactly one
 * getter, so whatever a getter returns is also what its aliases return. localeFormatter is the
 * only member that constructs an object itself.
 */
package app.di20;

import android.app.Application;
import android.content.Context;

import app.repository2.ApplicationRepository;
import app.address.AddressRepository;
import app.auth.AuthRepository;
import app.sybebex.repository.SybebexRepository;
import bankaccount.mapping.BankAccountRepository;
import child.repository.ChildRepository;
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
import config.source.ConfigSource;
import app.config.flow.ConfigFlowSource;
import app.controlpanel.repository.ControlPanelRepository;
import creditcard.repository.CreditCardRepository;
import deeplink.DeeplinkNavigator;
import discount.repository.DiscountRepository;
import org.koin.core.KoinApplication;
import app.repository.employee.EmployeeRepository2;
import app.errors.ApiErrorMessages;
import favorite.FavoriteRepository2;
import app.error.FileRepository;
import app.friend.repository.FriendRepository2;
import pelsavex.PelsavexRepository2;
import app.hunt.repository.HuntDataSource;
import app.intent.RoadSolver;
import app.intent.RouteData;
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
import app.navigation2.PlaceListNavigator;
import app.navigation2.PostReviewNavigator;
import app.navigation2.ProfileNavigator;
import app.navigation2.ReviewNavigator;
import app.navigation2.SettingsNavigator;
import app.navigation2.StuckNavigator;
import app.navigation2.SupportNavigator;
import app.intent.RouteNavigator;
import app.navigation2.UriNavigator;
import app.payday.PayDayRepositoryContract;
import app.payment.repository.PaymentIntentRepository2;
import app.repository.payweek.PayWeekRepository2;
import app.picture.repository.PictureRepository2;
import app.plan.PlanRepository2;
import platform.PlatformInfo;
import app.review.repository.ReviewRepository2;
import app.search.fetch.ConfigFlowProvider;
import app.state.AppExecutors;
import app.state.ErrorLogger;
import user.UserRepository;

public interface AppComponent {

    /**
     * Yields the DeviceSettingManager; deviceSettingManager() further down returns this same
     * getter's result.
     */
    DeviceSettingManager getDeviceRepository();

    Logger.ResourceProvider getResourceProvider();

    /**
     * Yields the ApiErrorMessages instance, which the payment alias paymentIntentRepository() also
     * returns.
     */
    ApiErrorMessages getMessageRouter();

    /**
     * Yields the UserSybebexManager.
     */
    UserSybebexManager getUserSession();

    PelsavexRepository2 getNetworkMonitor();

    /**
     * Yields the RouteNavigator.
     */
    RouteNavigator getTrackingService();

    ReviewNavigator getAppPreferences();

    UserRoleManager getUserProfileStore();

    /**
     * Yields a StuckNavigator. navigator() also returns a StuckNavigator, but it is a separate
     * abstract method, so nothing here ties the two to one instance.
     */
    StuckNavigator getLocalStorage();

    /**
     * Yields the ExternalUrlRouter that postSettleRouter() also returns.
     */
    ExternalUrlRouter getSocketClient();

    EnterpriseNavigator getSyncScheduler();

    PostReviewNavigator getStringsProvider();

    /**
     * Yields the ConfigFlowProvider.
     */
    ConfigFlowProvider getPaymentGateway();

    ControlPanelRepository getCrashReporter();

    /**
     * Yields the AppExecutors that planRepository() also returns.
     */
    AppExecutors getPushTokenManager();

    /**
     * Returns the sybebex repository; the AnalyticsTracker type comes from
     * getAnalyticsManager.
     */
    SybebexRepository getAnalyticsTracker();

    UserBadgeTrustManager getUserPreferences();

    SupportNavigator getSessionStore();

    /**
     * Yields the ChatNavigator that subscriptionRouter() also returns.
     */
    ChatNavigator getFeatureFlags();

    /**
     * Yields the BankAccountRepository that bankAccountRepository() also returns.
     */
    BankAccountRepository getNavigationController();

    UserBirthdayManager getUserAvatarCache();

    FilterNavigator getAuthInterceptor();

    UserEmployeeManager getUserStatusProvider();

    AuthRepository getImageLoader();

    DestinationNavigator getSchedulers();

    /**
     * Yields the CreditCardRepository that creditCardRepository() also returns.
     */
    CreditCardRepository getConnectivityChecker();

    UserCharterManager getUserProfileRemote();

    HuntDataSource getLocaleManager();

    /**
     * Yields the RemoteCounter. Its alias is remoteLinks(), not remoteCounter(), which returns
     * RemoteUrls instead.
     */
    RemoteCounter getRemoteConfigClient();

    ReviewRepository2 getLoggerFactory();

    UriNavigator getRetryPolicy();

    /**
     * Yields the PlanRepository2 that offerRepository() also returns.
     */
    PlanRepository2 getTimeProvider();

    /**
     * Yields the RemoteLinks. Its alias is remoteUrls(). Compare getRemoteSocket2, which returns
     * RemoteFlags.
     */
    RemoteLinks getRemoteSocket();

    /**
     * Yields a KoinApplication, the same type Builder.koin accepts.
     */
    KoinApplication getDispatcherProvider();

    UserPictureManager getUserSettings();

    KycRepository getPermissionChecker();

    FavoriteRepository2 getNotificationChannel();

    SybebexNavigator getJsonParser();

    ProfileNavigator getEnvironment();

    /**
     * Yields the DiscountRepository that discountRepository() also returns.
     */
    DiscountRepository getVersionProvider();

    /**
     * Returns UserRepository; getUserRepository gives the subscription manager instead.
     */
    UserRepository getDeepLinkHandler();

    UserAddressManager getUserAccount();

    DeviceNotificationManager getDeviceSettings();

    /**
     * Yields the PlatformInfo.
     */
    PlatformInfo getHttpEngine();

    UserClient getAppConfig();

    /**
     * Yields the UserCreditCardManager that userCreditCardManager() also returns.
     */
    UserCreditCardManager getUserCache();

    ChildRepository getClipboardHelper();

    /**
     * Yields the UserBankAccountManager that userBankAccountManager() also returns.
     */
    UserBankAccountManager getUserLoader();

    DetailsNavigator getEventBus();

    FriendRepository2 getSecureStorage();

    ApplicationRepository getBiometricAuth();

    AddressRepository getWorkScheduler();

    UserControlPanelManager getUserRegistry();

    /**
     * Yields the RemoteUrls. Its alias is remoteCounter(), so the three remote aliases each map to
     * a differently named type.
     */
    RemoteUrls getRemoteAuthClient();

    PlaceListNavigator getErrorMapper();

    FileRepository getFileStorage();

    /**
     * Yields the RoadSolver that linkRouter() also returns.
     */
    RoadSolver getVideoPlayer();

    RaterRenderer getRaterManager();

    SettingsNavigator getClock();

    /**
     * Yields the AnalyticsTracker that analyticsTracker() also returns; getAnalyticsTracker
     * returns SybebexRepository instead.
     */
    AnalyticsTracker getAnalyticsManager();

    CommunityNavigator getStartupTracker();

    /**
     * Yields the UpdateRenderer. getUpdater() calls this, so both names give the same result.
     */
    UpdateRenderer getUpdaterManager();

    /** The name the update screens read the update renderer by. */
    default UpdateRenderer getUpdater() {
        return getUpdaterManager();
    }

    MailContactNavigator getResourceCache();

    /**
     * Yields the RemoteConfigClient that remoteConfigClient() also returns.
     */
    RemoteConfigClient getRemoteSyncClient();

    /**
     * Yields the UserBasicManager that userBasicManager() also returns.
     */
    UserBasicManager getUserSessionManager();

    ExternalRouterHub getDatabaseHelper();

    /**
     * Yields the PayWeekRepository2 that payWeekRepository() also returns.
     */
    PayWeekRepository2 getApiClient();

    /**
     * Yields the PaymentNavigator that paymentRouter() also returns.
     */
    PaymentNavigator getMediaCache();

    EmployeeRepository2 getPaymentClient();

    /**
     * Yields the PaymentIntentRepository2 that schedulers() also returns.
     */
    PaymentIntentRepository2 getGeoCoder();

    UserKycManager getUserPrefsRepository();

    /**
     * Yields the RemoteFlags. It is a separate getter from getRemoteSocket, which returns
     * RemoteLinks.
     */
    RemoteFlags getRemoteSocket2();

    UserChildManager getUserStateMachine();

    PictureRepository2 getRouteResolver();

    LoginLauncher getManagerRegistry();

    /**
     * Yields the PayDayRepositoryContract that payDayRepository() also returns.
     */
    PayDayRepositoryContract getTextFormatter();

    UserAccessManager getUserAddressBook();

    DeeplinkNavigator getHashProvider();

    ClientSession getClientConfig();

    UserSsoManager getUserPhotoLoader();

    /**
     * Yields the ConfigFlowSource that subscriptionRepository() also returns.
     */
    ConfigFlowSource getSpeechEngine();

    /**
     * Yields the Context. context() returns it, and localeFormatter passes it into each
     * CloudPreference it builds.
     */
    Context getContext();

    /**
     * Yields the Application that application() also returns.
     */
    Application getApplication();

    /**
     * Yields the DiscountNavigator that settleRouter() also returns.
     */
    DiscountNavigator getLocalizationHelper();

    RouteData getPreferenceStore();

    /**
     * Yields the UserSubscriptionManager that userSubscriptionManager() also returns.
     */
    UserSubscriptionManager getUserRepository();

    ChildNavigator getSyncQueue();

    /**
     * Yields the ConfigSource, which offers an observable flow and a load call for place
     * configuration.
     */
    ConfigSource getCountryRepository();

    ErrorLogger getPushRegistrar();

    /**
     * The stuck screens that ActivityTracker opens, from the registered routers.
     */
    StuckNavigator navigator();

    /** The sybebex post screen (GenerationRouter) and its end / delete dialogs (ListRouter), from the registered routers. */
    app.navigation2.GenerationRouter getCodecFactory();

    app.navigation2.ListRouter getDatabaseDriver();

    /*
     * The call forms PaymentComponent reads its dependencies by; each returns the getter of the
     * type the payment graph takes in that place.
     */
    default AnalyticsTracker analyticsTracker() { return getAnalyticsManager(); }
    default ChatNavigator subscriptionRouter() { return getFeatureFlags(); }
    default RoadSolver linkRouter() { return getVideoPlayer(); }
    default Context context() { return getContext(); }
    default RemoteConfigClient remoteConfigClient() { return getRemoteSyncClient(); }
    /**
     * The alias name and the type differ here: schedulers() yields a PaymentIntentRepository2 read
     * through getGeoCoder, not any scheduler type.
     */
    default PaymentIntentRepository2 schedulers() { return getGeoCoder(); }
    default Application application() { return getApplication(); }
    default UserBasicManager userBasicManager() { return getUserSessionManager(); }
    default ConfigFlowSource subscriptionRepository() { return getSpeechEngine(); }
    default AppExecutors planRepository() { return getPushTokenManager(); }
    default DiscountRepository discountRepository() { return getVersionProvider(); }
    default SybebexRepository sybebexRepository() { return getAnalyticsTracker(); }
    default PayWeekRepository2 payWeekRepository() { return getApiClient(); }
    default PayDayRepositoryContract payDayRepository() { return getTextFormatter(); }
    /**
     * Reads getDeepLinkHandler, the getter typed UserRepository.
     */
    default UserRepository subscriptionRenewalRepository() { return getDeepLinkHandler(); }
    default DeviceSettingManager deviceSettingManager() { return getDeviceRepository(); }
    default CreditCardRepository creditCardRepository() { return getConnectivityChecker(); }
    default UserCreditCardManager userCreditCardManager() { return getUserCache(); }
    default BankAccountRepository bankAccountRepository() { return getNavigationController(); }
    default UserBankAccountManager userBankAccountManager() { return getUserLoader(); }
    /**
     * The three remote aliases cross over. remoteLinks() gives RemoteCounter, remoteCounter()
     * gives RemoteUrls, and remoteUrls() gives RemoteLinks. Each one comes from the getter of that
     * type.
     */
    default RemoteCounter remoteLinks() { return getRemoteConfigClient(); }
    default RemoteUrls remoteCounter() { return getRemoteAuthClient(); }
    default ApiErrorMessages paymentIntentRepository() { return getMessageRouter(); }
    default PlanRepository2 offerRepository() { return getTimeProvider(); }
    default UserSubscriptionManager userSubscriptionManager() { return getUserRepository(); }
    default PaymentNavigator paymentRouter() { return getMediaCache(); }
    default ExternalUrlRouter postSettleRouter() { return getSocketClient(); }
    default DiscountNavigator settleRouter() { return getLocalizationHelper(); }
    default RemoteLinks remoteUrls() { return getRemoteSocket(); }

    /** The larmichette page setting of the subscription post screen: the stored cloud preference, not forced. */
    default store.PostPageController localeFormatter() {
        // Builds a new CloudPreference on every call rather than returning a shared one, so
        // separate calls give separate objects. The return type means CloudPreference has to be
        // usable as a PostPageController.
        return new com.braredor.util.CloudPreference(getContext(), false);
    }
    /** The declaration (Yoopala) information dialogs, from the registered routers. */
    app.navigation2.YoopalaNavigator getHttpInterceptor();

    /**
     * Each setter returns the Builder so calls can chain, and build() yields the finished
     * AppComponent. These two setters are the only inputs this interface takes from outside.
     */
    interface Builder {

        Builder application(Application application);

        /**
         * Takes a KoinApplication, the same type that getDispatcherProvider exposes.
         */
        Builder koin(KoinApplication dispatcherProvider);

        AppComponent build();

    }
}
