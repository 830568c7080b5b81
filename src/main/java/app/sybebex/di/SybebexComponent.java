/*
 * Wires the object graph for the sybebex screens and fills those screens' fields. Builder takes an
 * AppComponent, and build creates SybebexComponentImpl, whose constructor runs initialize to
 * create every provider. These are thin adapters that pull single objects from the parent, module
 * and factory providers, a map of nine view model classes wrapped in one cached
 * ViewModelProvider.Factory, and cached ViewActions, NavigationActions and DismissListener
 * providers. Each public inject method hands its target to a private helper that sets fields
 * through static injector setters. Cached values live in the component, so screens injected from
 * one component share them, while a new build yields fresh ones.
 */
package app.sybebex.di;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import app.address.AddressRepository;
import app.viewmodel3.CacheViewModel;
import app.viewmodel3.ViewModelFactoryProvider;
import child.repository.ChildRepository;
import com.braredor.kmm.client.remote.RemoteUrls;
import com.braredor.kmm.client.user.UserAddressManager;
import com.braredor.kmm.client.user.UserChildManager;
import com.braredor.manager.analytics.FragmentAnalyticsInjector;
import com.braredor.manager.analytics.PageAnalyticsInjector;
import com.braredor.model.viewmodel.SybebexFormViewModel;
import com.braredor.model.viewmodel.ChildEditViewModel;
import com.braredor.model.viewmodel.ObservePaymentIntentUseCase;
import com.braredor.model.viewmodel.TripleViewModelProvider;
import com.braredor.model.viewmodel.address.AddressFormViewModel;
import com.braredor.model.viewmodel.address.AddressUpdateViewModel;
import com.braredor.model.viewmodel.address.AddressViewModelProvider;
import com.braredor.model.viewmodel.address.UserAddressViewModelProvider;
import com.braredor.model.viewmodel.child.ChildViewModel;
import com.braredor.model.viewmodel.child.ChildViewModel_Factory;
import com.braredor.model.viewmodel.soldenor.SoldeNorFactory;
import com.braredor.model.viewmodel.soldenor.SoldeNorRemoteFactory;
import com.braredor.model.viewmodel.soldenor.SoldeNorViewModel;
import com.braredor.model.viewmodel.soldenor.SoldeNorViewModel2;
import com.braredor.ui.sybebex.category.CategoryFragmentInjector;
import com.braredor.ui.sybebex.category.PostSybebexCategoryFragment;
import com.braredor.ui.sybebex.duplicate.DuplicateActivityInjector;
import com.braredor.ui.sybebex.duplicate.DuplicateSybebexActivity;
import com.braredor.ui.sybebex.edit.EditActivityInjector;
import com.braredor.ui.sybebex.edit.EditSybebexActivity;
import com.braredor.ui.sybebex.enddate.EndDateFragmentInjector;
import com.braredor.ui.sybebex.enddate.PostSybebexEndDateFragment;
import com.braredor.ui.sybebex.info.InfoFragmentInjector;
import com.braredor.ui.sybebex.info.PostSybebexInfoFragmentV2;
import com.braredor.ui.sybebex.post.PostActivityInjector;
import com.braredor.ui.sybebex.post.PostSybebexActivity;
import com.braredor.ui.sybebex.soldenor.PostSybebexSoldeNorFragment;
import com.braredor.ui.sybebex.soldenor.SoldeNorFragmentInjector;
import com.braredor.ui.sybebex.startdate.PostSybebexStartDateFragment;
import com.braredor.ui.sybebex.startdate.StartDateFragmentInjector;
import com.braredor.ui.sybebex.starttime.PostSybebexStartTimeFragment;
import com.braredor.ui.sybebex.starttime.StartTimeFragmentInjector;
import com.braredor.ui.sybebex.tag.PostSybebexTagTutoringFragment;
import com.braredor.ui.sybebex.tag.TagFragmentInjector;
import app.di20.AppComponent;
import app.di20.MapFactory;
import favorite.FavoriteRepository2;
import modules.AddressFactory;
import modules.BabysittingModule;
import modules.HandlerFactory;
import modules.LoggerFactory;
import modules.PreferencesFactory;
import modules.SmartAlertDataFactory;
import javax.inject.Provider;
import app.navigation.DismissListener;
import navigation.DismissListenerFactory;
import navigation.NavigationActions;
import navigation.NavigationActionsFactory;
import navigation.ViewActions;
import navigation.ViewActionsFactory;
import app.navigation2.ChildNavigator;
import app.navigation2.BabysittingNavigator;
import app.navigation2.CommunityNavigator;
import app.navigation2.YoopalaNavigator;
import app.navigation2.PlaceListNavigator;
import yz.PriceUnitViewModel;
import price.PriceUnitViewModelProvider;
import app.sybebex.repository.SybebexRepository;
import app.state.AppExecutors;
import user.UserRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

/**
 * Callers reach the graph only through builder(). build() hands back a SybebexInjector, not
 * this type, so the implementation class and its providers stay private.
 */
public abstract class SybebexComponent {

    /**
     * Each call returns a new Builder, so separate builders never share a module or a parent.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the two inputs of build. Both stay null until they are set or defaulted.
     */
    public static final class Builder {
        private BabysittingModule module;
        /**
         * Required input. While it is null, build fails in checkBuilderRequirement with an
         * IllegalStateException that names AppComponent.
         */
        private AppComponent parentComponent;

        /**
         * Call setParentComponent first. The parent goes to Preconditions.checkBuilderRequirement together with AppComponent.class
         * before anything is built. The module has no setter, so the first build creates a default
         * BabysittingModule and a second build on the same builder reuses it. Every build still
         * returns a new component with its own providers.
         */
        public SybebexInjector build() {
            if (this.module == null) {
                this.module = new BabysittingModule();
            }
            // The module is defaulted before this check. A build that fails here still leaves a
            // default module stored, and the next build reuses it.
            Preconditions.checkBuilderRequirement(this.parentComponent, AppComponent.class);
            // The constructor runs initialize, so every provider is wired before the injector
            // reaches the caller.
            return new SybebexComponentImpl(this.module, this.parentComponent);
        }

        /**
         * The argument goes through Preconditions.checkNotNull before it is stored. Returns this so calls can be
         * chained.
         */
        public Builder setParentComponent(AppComponent component) {
            // A second call replaces the stored parent, and build uses only the last one set. A
            // null argument throws NullPointerException and leaves the earlier value in place.
            this.parentComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {
        }
    }

    /**
     * Implements every SybebexInjector method by delegating to a private helper. All provider
     * fields are assigned once in initialize. The helpers read only the four cached providers and
     * parentComponent.
     */
    private static final class SybebexComponentImpl implements SybebexInjector {
        private final SybebexComponentImpl component;
        private Provider local_async_StorageProvider;
        private Provider local_async_RemoteApiProvider;
        private Provider local_child_AuthProvider;
        private Provider local_async_AuthProvider;
        private Provider local_child_RepositoryProvider;
        private Provider local_async_CurrentUserProvider;
        private Provider local_async_UserRepositoryProvider;
        private Provider local_async_AddressFactoryProvider;
        private Provider local_async_AnalyticsProvider;
        private Provider local_common_PushProvider;
        private Provider local_async_PushProvider;
        private Provider local_common_DismissListenerFactoryProvider;
        private Provider local_network_LocationProvider;
        private Provider local_common_ApplicationProvider;
        private Provider local_common_ConfigProvider;
        private Provider local_async_TrackerProvider;
        private Provider local_network_LocaleProvider;
        private Provider local_common_SybebexViewModel;
        private Provider local_common_PreferencesFactoryProvider;
        private Provider local_common_CalendarViewModelProvider;
        private Provider local_common_PriceUnit;
        private Provider local_child_ChildViewModelProvider;
        private Provider local_child_LoggerFactoryProvider;
        private Provider local_async_AddressViewModelProviderProvider;
        private Provider local_async_BookingProvider;
        private Provider local_async_SoldeNorDataFactoryProvider;
        private Provider local_async_SoldeNorViewModelProvider;
        private Provider local_async_AddressViewModelProviderProvider2;
        /**
         * DoubleCheck caches the first get, so every screen injected by this component receives
         * the same factory instance.
         */
        private Provider viewModelFactory_Provider;
        private Provider local_common_HandlerFactoryProvider;
        private Provider local_common_NavigationActionsFactoryProvider;
        private Provider local_network_ViewActionsFactoryProvider;
        /**
         * The inject helpers read the analytics manager and RemoteUrls straight from this on each
         * injection, without a cached provider.
         */
        private final AppComponent parentComponent;
        private Provider local_common_SoldeNorFactoryProvider;
        /**
         * Cached source of the DismissListener for the solde-nor fragment, built from
         * LocationProvider through DismissListenerFactory.
         */
        private Provider soldeNorPresenterProvider;
        /**
         * Cached NavigationActions for the tag tutoring fragment.
         */
        private Provider tagProvider;
        /**
         * Holds the provider of the nine-entry view model map that viewModelFactory_Provider is
         * built from.
         */
        private Provider viewModelMapBuilder;
        /**
         * Cached ViewActions for the info fragment.
         */
        private Provider viewActionsProvider;

        /**
         * Adapter to the parent: get calls the parent every time, with no caching, and
         * checkNotNullFromComponent throws NullPointerException when the parent returns null. The
         * other nested providers follow the same pattern with a different getter.
         */
        private static final class ApplicationProvider implements Provider {
            private final AppComponent parentComponent;

            ApplicationProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public Application get() {
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getApplication());
            }
        }

        /**
         * Returns what the parent's getErrorMapper gives, typed as PlaceListNavigator. It is the
         * first argument of ViewActionsFactory.
         */
        private static final class AuthProvider implements Provider {
            private final AppComponent parentComponent;

            AuthProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public PlaceListNavigator get() {
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getErrorMapper());
            }
        }

        /**
         * Supplies the AddressRepository from getWorkScheduler. Besides the Application, it is the
         * only input of the AddressUpdateViewModel provider.
         */
        private static final class AnalyticsProvider implements Provider {
            private final AppComponent parentComponent;

            AnalyticsProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public AddressRepository get() {
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getWorkScheduler());
            }
        }

        /**
         * Supplies the FavoriteRepository2 from getNotificationChannel to both solde-nor view
         * model providers.
         */
        private static final class BookingProvider implements Provider {
            private final AppComponent parentComponent;

            BookingProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public FavoriteRepository2 get() {
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getNotificationChannel());
            }
        }

        /**
         * Supplies the AppExecutors from getPushTokenManager, which five view model providers
         * take.
         */
        private static final class ConfigProvider implements Provider {
            private final AppComponent parentComponent;

            ConfigProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public AppExecutors get() {
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getPushTokenManager());
            }
        }

        /**
         * Supplies the UserChildManager from getUserStateMachine. Only the ChildViewModel provider
         * uses it.
         */
        private static final class CurrentUserProvider implements Provider {
            private final AppComponent parentComponent;

            CurrentUserProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public UserChildManager get() {
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getUserStateMachine());
            }
        }

        /**
         * Supplies the UserRepository from getDeepLinkHandler. Only the ChildEditViewModel
         * provider uses it.
         */
        private static final class LocaleProvider implements Provider {
            private final AppComponent parentComponent;

            LocaleProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getDeepLinkHandler());
            }
        }

        /**
         * Supplies the CommunityNavigator from getStartupTracker, the only input of
         * DismissListenerFactory.
         */
        private static final class LocationProvider implements Provider {
            private final AppComponent parentComponent;

            LocationProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public CommunityNavigator get() {
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getStartupTracker());
            }
        }

        /**
         * Supplies the ChildNavigator from getSyncQueue. It is the third argument of
         * ViewActionsFactory.
         */
        private static final class PreferenceProvider implements Provider {
            private final AppComponent parentComponent;

            PreferenceProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public ChildNavigator get() {
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getSyncQueue());
            }
        }

        /**
         * get casts the result of getCodecFactory to BabysittingNavigator, so a value of another
         * type fails with ClassCastException when get runs. One instance of this provider is
         * shared by NavigationActionsFactory and ViewActionsFactory.
         */
        private static final class PushProvider implements Provider {
            private final AppComponent parentComponent;

            PushProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public BabysittingNavigator get() {
                return (BabysittingNavigator) Preconditions.checkNotNullFromComponent(this.parentComponent.getCodecFactory());
            }
        }

        /**
         * Supplies the RemoteUrls from getRemoteAuthClient to the ChildViewModel and
         * SoldeNorViewModel2 providers. The info fragment calls the same getter directly instead
         * of using this provider.
         */
        private static final class RemoteApiProvider implements Provider {
            private final AppComponent parentComponent;

            RemoteApiProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public RemoteUrls get() {
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getRemoteAuthClient());
            }
        }

        /**
         * Supplies the YoopalaNavigator from getHttpInterceptor. It is the fourth and last
         * argument of ViewActionsFactory.
         */
        private static final class SettingsProvider implements Provider {
            private final AppComponent parentComponent;

            SettingsProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public YoopalaNavigator get() {
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getHttpInterceptor());
            }
        }

        /**
         * Only the SybebexFormViewModel provider uses this.
         */
        private static final class StorageProvider implements Provider {
            private final AppComponent parentComponent;

            StorageProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public SybebexRepository get() {
                // This is the SybebexRepository from getAnalyticsTracker. The tracker given to
                // screens comes from getAnalyticsManager instead.
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getAnalyticsTracker());
            }
        }

        /**
         * Supplies the ChildRepository from getClipboardHelper to the ChildEditViewModel and
         * ChildViewModel providers.
         */
        private static final class TrackerProvider implements Provider {
            private final AppComponent parentComponent;

            TrackerProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public ChildRepository get() {
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getClipboardHelper());
            }
        }

        /**
         * Supplies the UserAddressManager from getUserAccount. Only the AddressFormViewModel
         * provider uses it.
         */
        private static final class UserRepositoryProvider implements Provider {
            private final AppComponent parentComponent;

            UserRepositoryProvider(AppComponent appComponent) {
                this.parentComponent = appComponent;
            }

            @Override
            public UserAddressManager get() {
                return Preconditions.checkNotNullFromComponent(this.parentComponent.getUserAccount());
            }
        }

        /**
         * Reads the tracker from the parent on each call and takes the shared cached factory. The
         * target is filled in place and returned as the same object.
         */
        private DuplicateSybebexActivity injectDuplicateActivity2(DuplicateSybebexActivity duplicateSybebexActivity) {
            DuplicateActivityInjector.setTracker(duplicateSybebexActivity, Preconditions.checkNotNullFromComponent(this.parentComponent.getAnalyticsManager()));
            DuplicateActivityInjector.setViewModelFactory(duplicateSybebexActivity, (ViewModelProvider.Factory) this.viewModelFactory_Provider.get());
            return duplicateSybebexActivity;
        }

        /**
         * Order matters here. Each create call receives a field's current value, so a provider
         * must be assigned before any line that passes it on, or that line would pass null. The
         * Application adapter comes first because nearly every later provider takes it.
         */
        private void initialize(BabysittingModule sybebexModule, AppComponent appComponent) {
            this.local_common_ApplicationProvider = new ApplicationProvider(appComponent);
            this.local_common_ConfigProvider = new ConfigProvider(appComponent);
            this.local_async_TrackerProvider = new TrackerProvider(appComponent);
            this.local_network_LocaleProvider = new LocaleProvider(appComponent);
            // This backs the ChildEditViewModel entry in the map below. Its inputs are the
            // Application, the AppExecutors from ConfigProvider, the ChildRepository from
            // TrackerProvider and the UserRepository from LocaleProvider.
            this.local_common_SybebexViewModel = ObservePaymentIntentUseCase.create(this.local_common_ApplicationProvider, this.local_common_ConfigProvider, this.local_async_TrackerProvider, this.local_network_LocaleProvider);
            this.local_async_StorageProvider = new StorageProvider(appComponent);
            // Backs SybebexFormViewModel from the Application, the AppExecutors and the
            // SybebexRepository.
            this.local_child_AuthProvider = TripleViewModelProvider.create(this.local_common_ApplicationProvider, this.local_common_ConfigProvider, this.local_async_StorageProvider);
            // The logger and preferences factories are wrapped in DoubleCheck.provider. The handler, address and
            // smart-alert data factories below are used as created.
            Provider provider = DoubleCheck.provider(LoggerFactory.create(sybebexModule, this.local_common_ApplicationProvider));
            this.local_child_LoggerFactoryProvider = provider;
            // Backs CacheViewModel. It receives the cached logger provider, so every get through
            // that provider returns the one instance held by this component.
            this.local_common_CalendarViewModelProvider = ViewModelFactoryProvider.create(this.local_common_ApplicationProvider, provider);
            Provider provider2 = DoubleCheck.provider(PreferencesFactory.create(sybebexModule, this.local_common_ApplicationProvider));
            this.local_common_PreferencesFactoryProvider = provider2;
            // Backs PriceUnitViewModel with the cached preferences provider.
            this.local_common_PriceUnit = PriceUnitViewModelProvider.create(this.local_common_ApplicationProvider, provider2);
            this.local_async_RemoteApiProvider = new RemoteApiProvider(appComponent);
            this.local_async_CurrentUserProvider = new CurrentUserProvider(appComponent);
            // HandlerFactory is used as created, without DoubleCheck.provider, and is passed only to
            // ChildViewModelProvider.
            Provider provider3 = HandlerFactory.create(sybebexModule, this.local_common_ApplicationProvider);
            this.local_common_HandlerFactoryProvider = provider3;
            // Backs ChildViewModel from six inputs, with the uncached handler provider last.
            this.local_child_ChildViewModelProvider = ChildViewModel_Factory.create(this.local_common_ApplicationProvider, this.local_async_RemoteApiProvider, this.local_common_ConfigProvider, this.local_async_CurrentUserProvider, this.local_async_TrackerProvider, provider3);
            this.local_async_UserRepositoryProvider = new UserRepositoryProvider(appComponent);
            Provider provider4 = AddressFactory.create(sybebexModule, this.local_common_ApplicationProvider);
            this.local_async_AddressFactoryProvider = provider4;
            // Backs AddressFormViewModel from the Application, the UserAddressManager adapter and
            // the address provider.
            this.local_async_AddressViewModelProviderProvider = UserAddressViewModelProvider.create(this.local_common_ApplicationProvider, this.local_async_UserRepositoryProvider, provider4);
            this.local_async_BookingProvider = new BookingProvider(appComponent);
            // The smart-alert data provider reaches only SoldeNorViewModel2, as its fifth input.
            Provider provider5 = SmartAlertDataFactory.create(sybebexModule, this.local_common_ApplicationProvider);
            this.local_async_SoldeNorDataFactoryProvider = provider5;
            // Backs SoldeNorViewModel2. It takes the same Booking and RemoteApi providers that
            // are created just above.
            this.local_async_SoldeNorViewModelProvider = SoldeNorRemoteFactory.create(this.local_common_ApplicationProvider, this.local_common_ConfigProvider, this.local_async_BookingProvider, this.local_async_RemoteApiProvider, provider5);
            this.local_async_AnalyticsProvider = new AnalyticsProvider(appComponent);
            this.local_async_AddressViewModelProviderProvider2 = AddressViewModelProvider.create(this.local_common_ApplicationProvider, this.local_async_AnalyticsProvider);
            // Backs SoldeNorViewModel with three inputs. Unlike SoldeNorViewModel2, it takes no
            // RemoteUrls and no smart-alert data.
            Provider provider6 = SoldeNorFactory.create(this.local_common_ApplicationProvider, this.local_common_ConfigProvider, this.local_async_BookingProvider);
            this.local_common_SoldeNorFactoryProvider = provider6;
            // Map of view model classes to their providers, backing the shared view model factory
            Provider provider7 = MapProviderFactory.builder(9).put(ChildEditViewModel.class, this.local_common_SybebexViewModel).put(SybebexFormViewModel.class, this.local_child_AuthProvider).put(CacheViewModel.class, this.local_common_CalendarViewModelProvider).put(PriceUnitViewModel.class, this.local_common_PriceUnit).put(ChildViewModel.class, this.local_child_ChildViewModelProvider).put(AddressFormViewModel.class, this.local_async_AddressViewModelProviderProvider).put(SoldeNorViewModel2.class, this.local_async_SoldeNorViewModelProvider).put(AddressUpdateViewModel.class, this.local_async_AddressViewModelProviderProvider2).put(SoldeNorViewModel.class, provider6).build();
            // Nine view model classes are registered above, matching the 9 given to MapProviderFactory.builder, and
            // each class appears once. SoldeNorViewModel comes from SoldeNorFactory, while
            // SoldeNorViewModel2 comes from SoldeNorRemoteFactory.
            this.viewModelMapBuilder = provider7;
            // This is created only after all nine entries exist, because the map holds the
            // references given to it. Every inject method casts its value to ViewModelProvider.Factory.
            this.viewModelFactory_Provider = DoubleCheck.provider(MapFactory.create(provider7));
            // One PushProvider instance is passed to both NavigationActionsFactory and
            // ViewActionsFactory.
            this.local_async_PushProvider = new PushProvider(appComponent);
            Provider provider8 = NavigationActionsFactory.create(this.local_async_PushProvider);
            this.local_common_NavigationActionsFactoryProvider = provider8;
            // The uncached NavigationActions provider stays in its own field while tagProvider
            // wraps it, so only tagProvider returns one shared instance.
            this.tagProvider = DoubleCheck.provider(provider8);
            this.local_async_AuthProvider = new AuthProvider(appComponent);
            this.local_child_RepositoryProvider = new PreferenceProvider(appComponent);
            Provider provider9 = this.local_async_PushProvider;
            Provider provider10 = this.local_child_RepositoryProvider;
            SettingsProvider settingsProvider = new SettingsProvider(appComponent);
            this.local_common_PushProvider = settingsProvider;
            // The argument order is PlaceListNavigator, BabysittingNavigator, ChildNavigator,
            // YoopalaNavigator. provider9 and provider10 are only local names for the push and
            // ChildNavigator adapters.
            Provider provider11 = ViewActionsFactory.create(this.local_async_AuthProvider, provider9, provider10, settingsProvider);
            this.local_network_ViewActionsFactoryProvider = provider11;
            this.viewActionsProvider = DoubleCheck.provider(provider11);
            this.local_network_LocationProvider = new LocationProvider(appComponent);
            Provider provider12 = DismissListenerFactory.create(this.local_network_LocationProvider);
            this.local_common_DismissListenerFactoryProvider = provider12;
            // The DismissListener provider is cached like ViewActions and NavigationActions, so
            // solde-nor fragments injected by one component share one listener.
            this.soldeNorPresenterProvider = DoubleCheck.provider(provider12);
        }

        /**
         * Sets the same two fields as the duplicate activity: the parent's analytics manager, read
         * on each call, and the shared factory.
         */
        private PostSybebexActivity injectPostActivity2(PostSybebexActivity postSybebexActivity) {
            PostActivityInjector.setTracker(postSybebexActivity, Preconditions.checkNotNullFromComponent(this.parentComponent.getAnalyticsManager()));
            PostActivityInjector.setViewModelFactory(postSybebexActivity, (ViewModelProvider.Factory) this.viewModelFactory_Provider.get());
            return postSybebexActivity;
        }

        /**
         * The edit activity gets only the factory and receives no tracker.
         */
        private EditSybebexActivity injectEditActivity2(EditSybebexActivity editSybebexActivity) {
            EditActivityInjector.setViewModelFactory(editSybebexActivity, (ViewModelProvider.Factory) this.viewModelFactory_Provider.get());
            return editSybebexActivity;
        }

        /**
         * The start-date, start-time, category, end-date, solde-nor and tag fragments all take
         * their tracker through PageAnalyticsInjector.
         */
        private PostSybebexStartDateFragment injectStartDateFragment2(PostSybebexStartDateFragment postSybebexStartDateFragment) {
            PageAnalyticsInjector.setTracker(postSybebexStartDateFragment, Preconditions.checkNotNullFromComponent(this.parentComponent.getAnalyticsManager()));
            StartDateFragmentInjector.setViewModelFactory(postSybebexStartDateFragment, (ViewModelProvider.Factory) this.viewModelFactory_Provider.get());
            return postSybebexStartDateFragment;
        }

        private PostSybebexStartTimeFragment injectStartTimeFragment2(PostSybebexStartTimeFragment postSybebexStartTimeFragment) {
            PageAnalyticsInjector.setTracker(postSybebexStartTimeFragment, Preconditions.checkNotNullFromComponent(this.parentComponent.getAnalyticsManager()));
            StartTimeFragmentInjector.setViewModelFactory(postSybebexStartTimeFragment, (ViewModelProvider.Factory) this.viewModelFactory_Provider.get());
            return postSybebexStartTimeFragment;
        }

        private PostSybebexCategoryFragment injectCategoryFragment2(PostSybebexCategoryFragment postSybebexCategoryFragment) {
            PageAnalyticsInjector.setTracker(postSybebexCategoryFragment, Preconditions.checkNotNullFromComponent(this.parentComponent.getAnalyticsManager()));
            CategoryFragmentInjector.setViewModelFactory(postSybebexCategoryFragment, (ViewModelProvider.Factory) this.viewModelFactory_Provider.get());
            return postSybebexCategoryFragment;
        }

        /**
         * This is the only screen with four injected fields. Its tracker goes through
         * FragmentAnalyticsInjector rather than PageAnalyticsInjector.
         */
        private PostSybebexInfoFragmentV2 injectInfoFragment2(PostSybebexInfoFragmentV2 postSybebexInfoFragmentV2) {
            FragmentAnalyticsInjector.setTracker(postSybebexInfoFragmentV2, Preconditions.checkNotNullFromComponent(this.parentComponent.getAnalyticsManager()));
            InfoFragmentInjector.setViewModelFactory(postSybebexInfoFragmentV2, (ViewModelProvider.Factory) this.viewModelFactory_Provider.get());
            InfoFragmentInjector.setViewActions(postSybebexInfoFragmentV2, (ViewActions) this.viewActionsProvider.get());
            // RemoteUrls is fetched from the parent on each injection, with the same null check,
            // rather than through RemoteApiProvider.
            InfoFragmentInjector.setRemoteUrls(postSybebexInfoFragmentV2, Preconditions.checkNotNullFromComponent(this.parentComponent.getRemoteAuthClient()));
            return postSybebexInfoFragmentV2;
        }

        private PostSybebexEndDateFragment injectEndDateFragment2(PostSybebexEndDateFragment postSybebexEndDateFragment) {
            PageAnalyticsInjector.setTracker(postSybebexEndDateFragment, Preconditions.checkNotNullFromComponent(this.parentComponent.getAnalyticsManager()));
            EndDateFragmentInjector.setViewModelFactory(postSybebexEndDateFragment, (ViewModelProvider.Factory) this.viewModelFactory_Provider.get());
            return postSybebexEndDateFragment;
        }

        /**
         * The dismiss listener comes from soldeNorPresenterProvider, which is built from the
         * DismissListenerFactory chain.
         */
        private PostSybebexSoldeNorFragment injectSoldeNorFragment2(PostSybebexSoldeNorFragment postSybebexSoldeNorFragment) {
            PageAnalyticsInjector.setTracker(postSybebexSoldeNorFragment, Preconditions.checkNotNullFromComponent(this.parentComponent.getAnalyticsManager()));
            SoldeNorFragmentInjector.setDismissListener(postSybebexSoldeNorFragment, (DismissListener) this.soldeNorPresenterProvider.get());
            SoldeNorFragmentInjector.setViewModelFactory(postSybebexSoldeNorFragment, (ViewModelProvider.Factory) this.viewModelFactory_Provider.get());
            return postSybebexSoldeNorFragment;
        }

        private PostSybebexTagTutoringFragment injectTagTutoringFragment2(PostSybebexTagTutoringFragment postSybebexTagTutoringFragment) {
            PageAnalyticsInjector.setTracker(postSybebexTagTutoringFragment, Preconditions.checkNotNullFromComponent(this.parentComponent.getAnalyticsManager()));
            TagFragmentInjector.setViewModelFactory(postSybebexTagTutoringFragment, (ViewModelProvider.Factory) this.viewModelFactory_Provider.get());
            // The navigation actions come from the cached tagProvider, so every tag fragment this
            // component injects shares them.
            TagFragmentInjector.setNavigationActions(postSybebexTagTutoringFragment, (NavigationActions) this.tagProvider.get());
            return postSybebexTagTutoringFragment;
        }

        /**
         * Stores the parent for the inject helpers, then wires all providers. Inject calls need
         * initialize to have run, and that holds because the object leaves only through build.
         */
        private SybebexComponentImpl(BabysittingModule sybebexModule, AppComponent appComponent) {
            this.component = this;
            this.parentComponent = appComponent;
            initialize(sybebexModule, appComponent);
        }

        /**
         * Each public inject method forwards to its private helper and drops the returned target,
         * which is the same object that was passed in.
         */
        @Override
        public void injectCategoryFragment(PostSybebexCategoryFragment postSybebexCategoryFragment) {
            injectCategoryFragment2(postSybebexCategoryFragment);
        }

        @Override
        public void injectDuplicateActivity(DuplicateSybebexActivity duplicateSybebexActivity) {
            injectDuplicateActivity2(duplicateSybebexActivity);
        }

        @Override
        public void injectEditActivity(EditSybebexActivity editSybebexActivity) {
            injectEditActivity2(editSybebexActivity);
        }

        @Override
        public void injectEndDateFragment(PostSybebexEndDateFragment postSybebexEndDateFragment) {
            injectEndDateFragment2(postSybebexEndDateFragment);
        }

        /**
         * Forwards to the helper that sets the most fields.
         */
        @Override
        public void injectInfoFragment(PostSybebexInfoFragmentV2 postSybebexInfoFragmentV2) {
            injectInfoFragment2(postSybebexInfoFragmentV2);
        }

        @Override
        public void injectPostActivity(PostSybebexActivity postSybebexActivity) {
            injectPostActivity2(postSybebexActivity);
        }

        @Override
        public void injectSoldeNorFragment(PostSybebexSoldeNorFragment postSybebexSoldeNorFragment) {
            injectSoldeNorFragment2(postSybebexSoldeNorFragment);
        }

        @Override
        public void injectStartDateFragment(PostSybebexStartDateFragment postSybebexStartDateFragment) {
            injectStartDateFragment2(postSybebexStartDateFragment);
        }

        @Override
        public void injectStartTimeFragment(PostSybebexStartTimeFragment postSybebexStartTimeFragment) {
            injectStartTimeFragment2(postSybebexStartTimeFragment);
        }

        @Override
        public void injectTagTutoringFragment(PostSybebexTagTutoringFragment postSybebexTagTutoringFragment) {
            injectTagTutoringFragment2(postSybebexTagTutoringFragment);
        }
    }
}
