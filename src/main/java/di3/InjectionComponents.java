/*
 * Builds the injector for the profile, onboarding, phone-verify, KYC and image-action screens,
 * using Dagger's internal provider helpers. A caller sets an AppComponent on the Builder and calls
 * build. The resulting ComponentImpl runs initialize once, which wires small adapter providers,
 * each reading one AppComponent getter, into factory providers and into a class-keyed map of view
 * model providers. Several of those providers are wrapped in DoubleCheck so that one instance is
 * kept per component. All public inject methods except injectKycPost hand the screen to a private
 * helper, which calls static member injectors with values taken either straight from AppComponent
 * or from the cached providers.
 */
package di3;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import app.di20.AppComponent;
import app.di20.MapFactory;
import app.auth.AuthRepository;
import app.error.FileRepository;
import app.friend.repository.FriendRepository2;
import app.intent.RoadSolver;
import app.navigation.CheckoutFactory;
import app.navigation.DialogTransitionListener;
import app.navigation.GalleryFactory;
import app.navigation.ListTransitionListener;
import app.navigation.MediaFactory;
import app.navigation.TicketFactory;
import app.navigation.ToggleListener;
import navigation.ViewActions;
import app.navigation.ViewActionsFactory;
import app.navigation.ViewLifecycleListener;
import app.navigation2.SybebexNavigator;
import app.navigation2.ChildNavigator;
import app.navigation2.MailContactNavigator;
import app.navigation2.StuckNavigator;
import app.navigation2.PlaceListNavigator;
import app.navigation2.ProfileNavigator;
import app.navigation2.ExternalUrlRouter;
import app.navigation2.UriNavigator;
import app.picture.repository.PictureRepository2;
import app.state.AppExecutors;
import app.state.ErrorLogger;
import user.UserRepository;

import child.repository.ChildRepository;

import pelsavex.PelsavexRepository2;

import platform.PlatformInfo;

import javax.inject.Provider;

import kyc.KycRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import com.braredor.kmm.client.remote.RemoteLinks;
import com.braredor.kmm.client.user.UserRoleManager;
import com.braredor.manager.LoginLauncher;
import com.braredor.manager.analytics.ActivityAnalyticsInjector;
import com.braredor.manager.analytics.AnalyticsTracker;
import com.braredor.manager.analytics.DialogFragmentAnalyticsInjector;
import com.braredor.manager.analytics.PageAnalyticsInjector;
import com.braredor.manager.updater.UpdateRenderer;
import com.braredor.model.viewmodel.Babysitter;
import com.braredor.model.viewmodel.ChildEditViewModel;
import com.braredor.model.viewmodel.ConfigRequests;
import com.braredor.model.viewmodel.ContactsViewModel;
import com.braredor.model.viewmodel.ObservePaymentIntentUseCase;
import com.braredor.model.viewmodel.PaymentIntent;
import com.braredor.model.viewmodel.ProfileViewModel;
import com.braredor.model.viewmodel.QuadViewModelProvider;
import com.braredor.model.viewmodel.SocialLoginViewModel;
import com.braredor.model.viewmodel.WeekDays;
import com.braredor.ui.ImageActionsDialog;
import com.braredor.ui.ImageActionsDialogMembersInjector;
import com.braredor.ui.MainViewModelFactory;
import com.braredor.ui.PictureViewModel;
import com.braredor.ui.onboarding.OnboardingActivity;
import com.braredor.ui.onboarding.OnboardingActivityInjector;
import com.braredor.ui.onboarding.ProfileSocialFragment;
import com.braredor.ui.onboarding.ProfileSocialInjector;
import com.braredor.ui.phoneverify.ActionPhoneVerifyActivity;
import com.braredor.ui.profile.EditProfileActivity;
import com.braredor.ui.profile.EditProfileActivityInjector;
import com.braredor.ui.profile.ProfileBasicFragment;
import com.braredor.ui.profile.ProfileBasicInjector;
import com.braredor.ui.profile.ProfileDetailsFragment;
import com.braredor.ui.profile.ProfileDetailsInjector;
import com.braredor.ui.profile.ProfileRoleFragment;
import com.braredor.ui.profile.ProfileRoleInjector;
import com.braredor.ui.widget.TransparentDialogInjector;

/**
 * This class is abstract and only exposes the static builder, so the only way to get an Injector
 * is builder().setComponent(...).build().
 */
public abstract class InjectionComponents {
    /**
     * Returns a fresh Builder on each call, so two callers never share a half-configured builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Holds the one required input. It stays null until setComponent runs, and build checks
         * it.
         */
        private AppComponent component;
        
        /**
         * Rejects null at once, because checkNotNull throws NullPointerException. A second call
         * replaces the earlier component, and the same builder is returned for chaining.
         */
        public Builder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
        // 声明的是中间层的接口对象，生成的是接口的实现对象
        public Injector build() {
            // Throws IllegalStateException if setComponent was never called, so a missing
            // component fails here rather than at the first get on an adapter provider.
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            // Every build makes a new ComponentImpl with its own provider graph. Objects cached by
            // DoubleCheck in one build are therefore not seen by another build, even one made from
            // the same builder.
            return new ComponentImpl(component);
        }

        /**
         * Private, so builder() is the only entry point.
         */
        private Builder() {}
    }
    // 私有的，真正的实现类
    private static final class ComponentImpl implements Injector {
        
        /**
         * Kept after initialize because the inject helpers read the analytics tracker, login
         * launcher and remote auth client straight from the component on every injection, not
         * through the provider fields.
         */
        private final AppComponent component;
        
        private final ComponentImpl self = this;
        // 对每个注解对象维护一个Provider工厂
        private Provider sessionProvider;
        private Provider updaterProvider;
        private Provider environmentProvider;
        private Provider serverConfigProvider;
        private Provider imageLoaderProvider;
        private Provider aggregateProvider;
        /**
         * Caching wrapper over aggregateProvider. Only this wrapper is handed to a screen; the
         * unwrapped aggregateProvider is used only to build it.
         */
        private Provider lazyAggregateProvider;
        private Provider applicationProvider;
        private Provider storageProvider;
        private Provider managerProvider;
        private Provider networkProvider;
        private Provider viewModelFactory;
        private Provider preferencesProvider;
        private Provider analyticsProvider;
        private Provider paymentProvider;
        private Provider viewModelFactoryMap;
        private Provider navigationProvider;
        private Provider apiProvider;
        private Provider validationProvider;
        private Provider environmentProviderHolder;
        private Provider viewModelHolder;
        private Provider calendarProvider;
        private Provider bookingProvider;
        private Provider bookingViewModels;
        private Provider chatProvider;
        private Provider chatViewModels;
        private Provider viewModelMap;
        /**
         * The single ViewModelProvider.Factory given to every screen that takes one, shared by all
         * injections from this component.
         */
        private Provider viewModelFactories;
        private Provider accountProvider;
        private Provider groupProvider;
        private Provider groupViewModels;
        private Provider groupViewModelFactory;
        private Provider mediaProvider;
        private Provider locationProvider;
        private Provider userProvider;
        private Provider userViewModels;
        private Provider onboardingViewModels;
        private Provider permissionProvider;
        private Provider remoteProvider;
        private Provider paymentViewModels;
        private Provider profileViewModels;
        private Provider galleryFactoryProvider;
        private Provider profileDetailsFactory;

        /**
         * Sets only the analytics tracker; the phone-verify activity receives no view model
         * factory from this component.
         */
        @Override
        public void injectActionPhoneVerify(ActionPhoneVerifyActivity activity) {
            injectActionPhoneVerifyActivity(activity);
        }

        @Override
        public void injectKycPost(com.braredor.ui.kyc.KycPostActivity activity) {
            // Done inline without a helper. The KYC activity gets only the shared view model
            // factory and, unlike the other screens here, no analytics tracker.
            com.braredor.ui.kyc.KycPostActivityMembersInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory)this.viewModelFactories.get());
        }
        //初始化每个注解对象的工厂，在构造方法中执行
        private void initialize(final AppComponent component) {
            // Order matters here. Every create call below reads provider fields assigned on
            // earlier lines, so moving an adapter line after its first user would pass a null
            // provider. For example, the MediaFactory call reads the five adapters assigned just
            // before it.
            this.sessionProvider = new SessionProvider(component);
            this.updaterProvider = new UpdaterProvider(component);
            this.environmentProvider = new EnvironmentProvider(component);
            this.serverConfigProvider = new ServerConfigProvider(component);
            this.imageLoaderProvider = new ImageLoaderProvider(component);
            // Unwrapped factory provider that combines the first five adapters. It is read only
            // through the DoubleCheck wrapper on the next line.
            this.aggregateProvider = MediaFactory.create(this.sessionProvider, this.updaterProvider, this.environmentProvider, this.serverConfigProvider, this.imageLoaderProvider);
            // DoubleCheck builds the aggregate on the first get and returns that same object
            // afterwards, thread-safely. OnboardingActivity receives it as a
            // ViewLifecycleListener.
            this.lazyAggregateProvider = DoubleCheck.provider(this.aggregateProvider);
            this.applicationProvider = new ApplicationProvider(component);
            this.storageProvider = new StorageProvider(component);
            this.managerProvider = new ManagerProvider(component);
            this.networkProvider = new NetworkProvider(component);
            // Factory behind the SocialLoginViewModel key of the map below. It is fed by the
            // Application, AuthRepository, LoginLauncher and UserRepository adapters.
            this.viewModelFactory = QuadViewModelProvider.create(this.applicationProvider, this.storageProvider, this.managerProvider, this.networkProvider);
            this.preferencesProvider = new PreferencesProvider(component);
            this.analyticsProvider = new AnalyticsProvider(component);
            this.paymentProvider = new PaymentProvider(component);
            // Factory behind the ProfileViewModel key. Its analytics input comes via
            // analyticsProvider, the only place that adapter is used.
            this.viewModelFactoryMap = ConfigRequests.create(this.applicationProvider, this.preferencesProvider, this.analyticsProvider, this.networkProvider, this.paymentProvider);
            // navigationProvider holds the ErrorLogger adapter over getPushRegistrar(), and only
            // MainViewModelFactory reads it.
            this.navigationProvider = new ProfileRepositoryProvider(component);
            this.apiProvider = new ApiProvider(component);
            this.validationProvider = new ValidationProvider(component);
            // environmentProviderHolder holds the KycRepository adapter over
            // getPermissionChecker(), and it too is read only by MainViewModelFactory.
            this.environmentProviderHolder = new NavigationProvider(component);
            // Factory behind the PictureViewModel key. It takes six providers, including
            // networkProvider, which also feeds three other view model factories.
            this.viewModelHolder = MainViewModelFactory.create(this.navigationProvider, this.apiProvider, this.paymentProvider, this.validationProvider, this.environmentProviderHolder, this.networkProvider);
            this.calendarProvider = new CalendarProvider(component);
            this.bookingProvider = new BookingProvider(component);
            // Factory behind the ContactsViewModel key. Its calendar and booking adapters are used
            // nowhere else.
            this.bookingViewModels = PaymentIntent.create(this.preferencesProvider, this.applicationProvider, this.calendarProvider, this.bookingProvider);
            this.chatProvider = new ChatProvider(component);
            // Factory behind the ChildEditViewModel key. Its chat adapter is used nowhere else.
            this.chatViewModels = ObservePaymentIntentUseCase.create(this.applicationProvider, this.preferencesProvider, this.chatProvider, this.networkProvider);
            // Six class keys for six entries, matching the size given to the builder. The values
            // are the unwrapped factory providers, none passed through DoubleCheck. Babysitter's
            // entry comes from WeekDays.create(), the one entry with no component-backed input.
            this.viewModelMap = MapProviderFactory
                    .builder(6)
                    .put(Babysitter.class, WeekDays.create())
                    .put(SocialLoginViewModel.class, this.viewModelFactory)
                    .put(ProfileViewModel.class, this.viewModelFactoryMap)
                    .put(PictureViewModel.class, this.viewModelHolder)
                    .put(ContactsViewModel.class, this.bookingViewModels)
                    .put(ChildEditViewModel.class, this.chatViewModels)
                    .build();
            //对多个符合某个注解对象的工厂，提供了工厂的合集后还要提供一个总的注解和工厂，如这里的ViewModelFactory
            this.viewModelFactories = DoubleCheck.provider(MapFactory.create(this.viewModelMap));
            this.accountProvider = new AccountProvider(component);
            this.groupProvider = new GroupProvider(component);
            // Combines the account, URI navigator, child navigator and profile navigator adapters.
            // The cached wrapper on the next line is cast to ProfileActions for
            // EditProfileActivity.
            this.groupViewModels = ViewActionsFactory.create(this.accountProvider, this.apiProvider, this.groupProvider, this.serverConfigProvider);
            this.groupViewModelFactory = DoubleCheck.provider(this.groupViewModels);
            this.mediaProvider = new MediaProvider(component);
            this.locationProvider = new LocationProvider(component);
            this.userProvider = new UserProvider(component);
            // Cached by the next line and handed to ProfileSocialFragment as its ToggleListener.
            this.userViewModels = TicketFactory.create(this.mediaProvider, this.serverConfigProvider, this.locationProvider, this.userProvider);
            this.onboardingViewModels = DoubleCheck.provider(this.userViewModels);
            this.permissionProvider = new PermissionProvider(component);
            this.remoteProvider = new RemoteProvider(component);
            // Takes six inputs. It is cached by the next line and given to ProfileBasicFragment as
            // a DialogTransitionListener.
            this.paymentViewModels = CheckoutFactory.create(this.accountProvider, this.apiProvider, this.serverConfigProvider, this.permissionProvider, this.remoteProvider, this.imageLoaderProvider);
            this.profileViewModels = DoubleCheck.provider(this.paymentViewModels);
            // Same inputs as the checkout factory except the account adapter. It is cached by the
            // next line for ProfileDetailsFragment's ListTransitionListener.
            this.galleryFactoryProvider = GalleryFactory.create(this.apiProvider, this.permissionProvider, this.remoteProvider, this.serverConfigProvider, this.imageLoaderProvider);
            this.profileDetailsFactory = DoubleCheck.provider(this.galleryFactoryProvider);
        }

        /**
         * Like the other public inject overrides that delegate, this hands off to the private
         * helper and drops the instance the helper returns.
         */
        @Override
        public void injectProfileRole(ProfileRoleFragment fragment) {
            injectProfileRoleFragment(fragment);
        }

        @Override
        public void injectProfileDetails(ProfileDetailsFragment fragment) {
            injectProfileDetailsFragment(fragment);
        }

        @Override
        public void injectImageActions(ImageActionsDialog dialog) {
            injectImageActionsDialog(dialog);
        }

        @Override
        public void injectProfileSocial(ProfileSocialFragment fragment) {
            injectProfileSocialFragment(fragment);
        }

        @Override
        public void injectProfileBasic(ProfileBasicFragment fragment) {
            injectProfileBasicFragment(fragment);
        }

        @Override
        public void injectEditProfile(EditProfileActivity activity) {
            injectEditProfileActivity(activity);
        }

        @Override
        public void injectOnboarding(OnboardingActivity activity) {
            injectOnboardingActivity(activity);
        }

        /**
         * The tracker comes from getAnalyticsManager() on each call. As in every helper here,
         * checkNotNullFromComponent throws NullPointerException if the component returns null.
         */
        private ActionPhoneVerifyActivity injectActionPhoneVerifyActivity(final ActionPhoneVerifyActivity instance) {
            ActivityAnalyticsInjector.setTracker(instance, Preconditions.checkNotNullFromComponent(this.component.getAnalyticsManager()));
            return instance;
        }

        /**
         * Sets a tracker twice, once through the dialog-fragment analytics injector and once
         * through the transparent-dialog injector, calling getAnalyticsManager() separately for
         * each. It then sets the remote auth client and the shared view model factory.
         */
        private ImageActionsDialog injectImageActionsDialog(final ImageActionsDialog instance) {
            DialogFragmentAnalyticsInjector.setTracker(instance, Preconditions.checkNotNullFromComponent(this.component.getAnalyticsManager()));
            TransparentDialogInjector.setTracker(instance, Preconditions.checkNotNullFromComponent(this.component.getAnalyticsManager()));
            ImageActionsDialogMembersInjector.injectRemoteClient(instance, Preconditions.checkNotNullFromComponent(this.component.getRemoteAuthClient()));
            ImageActionsDialogMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.viewModelFactories.get());
            return instance;
        }

        /**
         * Sets five members in order: the tracker, the login launcher from getManagerRegistry(),
         * the remote client, the cached ViewActions object cast to ProfileActions, and the shared
         * factory.
         */
        private EditProfileActivity injectEditProfileActivity(final EditProfileActivity instance) {
            ActivityAnalyticsInjector.setTracker(instance, Preconditions.checkNotNullFromComponent(this.component.getAnalyticsManager()));
            EditProfileActivityInjector.injectLoginLauncher(instance, Preconditions.checkNotNullFromComponent(this.component.getManagerRegistry()));
            EditProfileActivityInjector.injectRemoteClient(instance, Preconditions.checkNotNullFromComponent(this.component.getRemoteAuthClient()));
            EditProfileActivityInjector.injectViewActions(instance, (app.navigation.ProfileActions)this.groupViewModelFactory.get());
            EditProfileActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.viewModelFactories.get());
            return instance;
        }

        private OnboardingActivity injectOnboardingActivity(final OnboardingActivity instance) {
            OnboardingActivityInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(this.component.getAnalyticsManager()));
            // The first injection through this component creates the aggregate, and later
            // onboarding injections reuse it.
            OnboardingActivityInjector.injectViewLifecycleListener(instance, (ViewLifecycleListener)this.lazyAggregateProvider.get());
            OnboardingActivityInjector.injectLoginLauncher(instance, Preconditions.checkNotNullFromComponent(this.component.getManagerRegistry()));
            OnboardingActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.viewModelFactories.get());
            return instance;
        }

        private ProfileBasicFragment injectProfileBasicFragment(final ProfileBasicFragment instance) {
            PageAnalyticsInjector.setTracker(instance, Preconditions.checkNotNullFromComponent(this.component.getAnalyticsManager()));
            ProfileBasicInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.viewModelFactories.get());
            // The DialogTransitionListener is the cached CheckoutFactory product, so every
            // ProfileBasicFragment from this component shares one.
            ProfileBasicInjector.injectDialogTransitionListener(instance, (DialogTransitionListener)this.profileViewModels.get());
            ProfileBasicInjector.injectRemoteClient(instance, Preconditions.checkNotNullFromComponent(this.component.getRemoteAuthClient()));
            return instance;
        }

        private ProfileDetailsFragment injectProfileDetailsFragment(final ProfileDetailsFragment instance) {
            PageAnalyticsInjector.setTracker(instance, Preconditions.checkNotNullFromComponent(this.component.getAnalyticsManager()));
            // The cached GalleryFactory product, shared by all ProfileDetailsFragment injections
            // from this component.
            ProfileDetailsInjector.injectListTransitionListener(instance, (ListTransitionListener)this.profileDetailsFactory.get());
            ProfileDetailsInjector.injectRemoteClient(instance, Preconditions.checkNotNullFromComponent(this.component.getRemoteAuthClient()));
            ProfileDetailsInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.viewModelFactories.get());
            return instance;
        }

        private ProfileRoleFragment injectProfileRoleFragment(final ProfileRoleFragment instance) {
            PageAnalyticsInjector.setTracker(instance, Preconditions.checkNotNullFromComponent(this.component.getAnalyticsManager()));
            // Besides the tracker, the role fragment gets only the shared view model factory,
            // which it receives through injectFragmentField.
            ProfileRoleInjector.injectFragmentField(instance, (ViewModelProvider.Factory)this.viewModelFactories.get());
            return instance;
        }

        private ProfileSocialFragment injectProfileSocialFragment(final ProfileSocialFragment instance) {
            PageAnalyticsInjector.setTracker(instance, Preconditions.checkNotNullFromComponent(this.component.getAnalyticsManager()));
            // The cached TicketFactory product, shared by every ProfileSocialFragment injected
            // here.
            ProfileSocialInjector.injectToggleListener(instance, (ToggleListener)this.onboardingViewModels.get());
            ProfileSocialInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.viewModelFactories.get());
            return instance;
        }

        /**
         * Stores the component before initialize. initialize works only from its argument, while
         * the inject helpers later read the stored field.
         */
        private ComponentImpl(final AppComponent appCommon) {
            this.component = appCommon;
            this.initialize(appCommon);
        }

        //点.号一级一级向组件深处依赖
        private static final class SessionProvider implements Provider<SybebexNavigator> {
            private final AppComponent component;

            SessionProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            /**
             * Every adapter below follows this shape. get() calls one component getter on each use
             * and does no caching of its own, and checkNotNullFromComponent throws
             * NullPointerException when that getter returns null. Here getJsonParser() supplies
             * the SybebexNavigator that only MediaFactory reads.
             */
            @Override
            public SybebexNavigator get() {
                return Preconditions.checkNotNullFromComponent(this.component.getJsonParser());
            }
        }

        /**
         * Supplies getUpdaterManager() as UpdateRenderer; only MediaFactory reads it.
         */
        private static final class UpdaterProvider implements Provider<UpdateRenderer> {
            private final AppComponent component;

            UpdaterProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public UpdateRenderer get() {
                return Preconditions.checkNotNullFromComponent(this.component.getUpdaterManager());
            }
        }

        /**
         * Supplies getLocalStorage() as StuckNavigator; only MediaFactory reads it.
         */
        private static final class EnvironmentProvider implements Provider<StuckNavigator> {
            private final AppComponent component;

            EnvironmentProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public StuckNavigator get() {
                return Preconditions.checkNotNullFromComponent(this.component.getLocalStorage());
            }
        }

        /**
         * Supplies getEnvironment() as ProfileNavigator. It is the most shared adapter, read by
         * MediaFactory, ViewActionsFactory, TicketFactory, CheckoutFactory and GalleryFactory.
         */
        private static final class ServerConfigProvider implements Provider<ProfileNavigator> {
            private final AppComponent component;

            ServerConfigProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public ProfileNavigator get() {
                return Preconditions.checkNotNullFromComponent(this.component.getEnvironment());
            }
        }

        /**
         * Supplies getVideoPlayer() as RoadSolver to MediaFactory, CheckoutFactory and
         * GalleryFactory.
         */
        private static final class ImageLoaderProvider implements Provider<RoadSolver> {
            private final AppComponent component;

            ImageLoaderProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public RoadSolver get() {
                return Preconditions.checkNotNullFromComponent(this.component.getVideoPlayer());
            }
        }

        /**
         * Supplies the Application to four view model factories: QuadViewModelProvider,
         * ConfigRequests, PaymentIntent and ObservePaymentIntentUseCase.
         */
        private static final class ApplicationProvider implements Provider<Application> {
            private final AppComponent component;

            ApplicationProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public Application get() {
                return Preconditions.checkNotNullFromComponent(this.component.getApplication());
            }
        }

        /**
         * Supplies getImageLoader() as AuthRepository; only QuadViewModelProvider reads it.
         */
        private static final class StorageProvider implements Provider<AuthRepository> {
            private final AppComponent component;

            StorageProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public AuthRepository get() {
                return Preconditions.checkNotNullFromComponent(this.component.getImageLoader());
            }
        }

        /**
         * Supplies getManagerRegistry() as LoginLauncher to QuadViewModelProvider. The activity
         * helpers call the same getter directly rather than through this adapter.
         */
        private static final class ManagerProvider implements Provider<LoginLauncher> {
            private final AppComponent component;

            ManagerProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public LoginLauncher get() {
                return Preconditions.checkNotNullFromComponent(this.component.getManagerRegistry());
            }
        }

        /**
         * Supplies getDeepLinkHandler() as UserRepository to QuadViewModelProvider,
         * ConfigRequests, MainViewModelFactory and ObservePaymentIntentUseCase.
         */
        private static final class NetworkProvider implements Provider<UserRepository> {
            private final AppComponent component;

            NetworkProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNullFromComponent(this.component.getDeepLinkHandler());
            }
        }

        /**
         * Supplies getPushTokenManager() as AppExecutors to ConfigRequests, PaymentIntent and
         * ObservePaymentIntentUseCase.
         */
        private static final class PreferencesProvider implements Provider<AppExecutors> {
            private final AppComponent component;

            PreferencesProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public AppExecutors get() {
                return Preconditions.checkNotNullFromComponent(this.component.getPushTokenManager());
            }
        }

        /**
         * Supplies getAnalyticsManager() as AnalyticsTracker, but only to ConfigRequests; the
         * screen trackers bypass it.
         */
        private static final class AnalyticsProvider implements Provider<AnalyticsTracker> {
            private final AppComponent component;

            AnalyticsProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public AnalyticsTracker get() {
                return Preconditions.checkNotNullFromComponent(this.component.getAnalyticsManager());
            }
        }

        /**
         * Supplies getRouteResolver() as PictureRepository2 to ConfigRequests and
         * MainViewModelFactory.
         */
        private static final class PaymentProvider implements Provider<PictureRepository2> {
            private final AppComponent component;

            PaymentProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public PictureRepository2 get() {
                return Preconditions.checkNotNullFromComponent(this.component.getRouteResolver());
            }
        }

        /**
         * Stored in navigationProvider, it supplies getPushRegistrar() as ErrorLogger to
         * MainViewModelFactory.
         */
        private static final class ProfileRepositoryProvider implements Provider<ErrorLogger> {
            private final AppComponent component;

            ProfileRepositoryProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public ErrorLogger get() {
                return Preconditions.checkNotNullFromComponent(this.component.getPushRegistrar());
            }
        }

        /**
         * Supplies getRetryPolicy() as UriNavigator to MainViewModelFactory, ViewActionsFactory,
         * CheckoutFactory and GalleryFactory.
         */
        private static final class ApiProvider implements Provider<UriNavigator> {
            private final AppComponent component;

            ApiProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public UriNavigator get() {
                return Preconditions.checkNotNullFromComponent(this.component.getRetryPolicy());
            }
        }

        /**
         * Supplies getFileStorage() as FileRepository; only MainViewModelFactory reads it.
         */
        private static final class ValidationProvider implements Provider<FileRepository> {
            private final AppComponent component;

            ValidationProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public FileRepository get() {
                return Preconditions.checkNotNullFromComponent(this.component.getFileStorage());
            }
        }

        /**
         * Stored in environmentProviderHolder, it supplies getPermissionChecker() as KycRepository
         * to MainViewModelFactory.
         */
        private static final class NavigationProvider implements Provider<KycRepository> {
            private final AppComponent component;

            NavigationProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public KycRepository get() {
                return Preconditions.checkNotNullFromComponent(this.component.getPermissionChecker());
            }
        }

        /**
         * Supplies getSecureStorage() as FriendRepository2; only PaymentIntent reads it.
         */
        private static final class CalendarProvider implements Provider<FriendRepository2> {
            private final AppComponent component;

            CalendarProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public FriendRepository2 get() {
                return Preconditions.checkNotNullFromComponent(this.component.getSecureStorage());
            }
        }

        /**
         * Supplies getNetworkMonitor() as PelsavexRepository2; only PaymentIntent reads it.
         */
        private static final class BookingProvider implements Provider<PelsavexRepository2> {
            private final AppComponent component;

            BookingProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public PelsavexRepository2 get() {
                return Preconditions.checkNotNullFromComponent(this.component.getNetworkMonitor());
            }
        }

        /**
         * Supplies getClipboardHelper() as ChildRepository; only ObservePaymentIntentUseCase reads
         * it.
         */
        private static final class ChatProvider implements Provider<ChildRepository> {
            private final AppComponent component;

            ChatProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public ChildRepository get() {
                return Preconditions.checkNotNullFromComponent(this.component.getClipboardHelper());
            }
        }

        /**
         * Supplies getErrorMapper() as PlaceListNavigator to ViewActionsFactory and
         * CheckoutFactory.
         */
        private static final class AccountProvider implements Provider<PlaceListNavigator> {
            private final AppComponent component;

            AccountProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public PlaceListNavigator get() {
                return Preconditions.checkNotNullFromComponent(this.component.getErrorMapper());
            }
        }

        /**
         * Supplies getSyncQueue() as ChildNavigator; only ViewActionsFactory reads it.
         */
        private static final class GroupProvider implements Provider<ChildNavigator> {
            private final AppComponent component;

            GroupProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public ChildNavigator get() {
                return Preconditions.checkNotNullFromComponent(this.component.getSyncQueue());
            }
        }

        /**
         * Supplies getResourceCache() as MailContactNavigator; only TicketFactory reads it.
         */
        private static final class MediaProvider implements Provider<MailContactNavigator> {
            private final AppComponent component;

            MediaProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public MailContactNavigator get() {
                return Preconditions.checkNotNullFromComponent(this.component.getResourceCache());
            }
        }

        /**
         * Supplies getHttpEngine() as PlatformInfo; only TicketFactory reads it.
         */
        private static final class LocationProvider implements Provider<PlatformInfo> {
            private final AppComponent component;

            LocationProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public PlatformInfo get() {
                return Preconditions.checkNotNullFromComponent(this.component.getHttpEngine());
            }
        }

        /**
         * Supplies getUserProfileStore() as UserRoleManager; only TicketFactory reads it.
         */
        private static final class UserProvider implements Provider<UserRoleManager> {
            private final AppComponent component;

            UserProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public UserRoleManager get() {
                return Preconditions.checkNotNullFromComponent(this.component.getUserProfileStore());
            }
        }

        /**
         * Supplies getSocketClient() as ExternalUrlRouter to CheckoutFactory and GalleryFactory.
         */
        private static final class PermissionProvider implements Provider<ExternalUrlRouter> {
            private final AppComponent component;

            PermissionProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public ExternalUrlRouter get() {
                return Preconditions.checkNotNullFromComponent(this.component.getSocketClient());
            }
        }

        /**
         * Supplies getRemoteSocket() as RemoteLinks to CheckoutFactory and GalleryFactory. The
         * remote auth client that screens receive comes from getRemoteAuthClient() instead.
         */
        private static final class RemoteProvider implements Provider<RemoteLinks> {
            private final AppComponent component;

            RemoteProvider(final AppComponent appCommon) {
                this.component = appCommon;
            }

            @Override
            public RemoteLinks get() {
                return Preconditions.checkNotNullFromComponent(this.component.getRemoteSocket());
            }
        }
    }
}
