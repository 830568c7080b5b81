/*
 * Wires Android screens, a receiver and a service to objects taken from an upstream
 * app.di20.AppComponent. Builder takes that upstream component, and build() creates a
 * ComponentImpl whose constructor fills every provider field in initialize before any caller can
 * use it. The small provider classes each turn one upstream getter into a javax.inject.Provider
 * that rejects null. Factories combine those into listeners, navigators and a map of ViewModel
 * providers, and the objects meant to be shared are wrapped in DoubleCheck. The public
 * register/inject methods then copy the results, or fresh upstream values, into the target's
 * members through its injector helpers.
 */
package app.injection;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteConfigClient;
import com.braredor.kmm.client.remote.RemoteLinks;
import com.braredor.kmm.client.remote.RemoteUrls;
import com.braredor.kmm.client.user.UserBasicManager;
import com.braredor.kmm.client.user.UserControlPanelManager;
import com.braredor.kmm.client.user.UserCreditCardManager;
import com.braredor.kmm.client.user.UserRoleManager;
import com.braredor.manager.analytics.AnalyticsTracker;
import com.braredor.manager.analytics.FragmentAnalyticsInjector;
import com.braredor.manager.analytics.PageAnalyticsInjector;
import com.braredor.manager.updater.UpdateRenderer;
import com.braredor.model.viewmodel.ProfileViewModel;
import com.braredor.model.viewmodel.ProfileViewModelProvider;
import com.braredor.model.viewmodel.HuntSearchViewModel;
import com.braredor.model.viewmodel.HuntSearchViewModelProvider;
import com.braredor.model.viewmodel.ReviewViewModel;
import com.braredor.model.viewmodel.ReviewViewModelProvider;
import com.braredor.model.viewmodel.PayScheduleViewModel;
import com.braredor.model.viewmodel.PairViewModelProvider;
import com.braredor.service.AndroidReferrerReceiver;
import com.braredor.service.AndroidReferrerReceiverInjector;
import com.braredor.service.NotificationService;
import com.braredor.service.NotificationServiceMembersInjector;
import com.braredor.ui.DeeplinkActivity;
import com.braredor.ui.DeeplinkActivityMembersInjector;
import com.braredor.ui.DeeplinkHandler;
import com.braredor.ui.main.HomeActivity;
import com.braredor.ui.main.HomeActivityMembersInjector;
import com.braredor.ui.main.history.babysitter.applications.ApplicationsBabysitterFragment;
import com.braredor.ui.main.history.babysitter.applications.ApplicationsBabysitterFragmentMembersInjector;
import com.braredor.ui.main.history.babysitter.confirmed.HistoryBookedFragment;
import com.braredor.ui.main.history.babysitter.confirmed.HistoryBookedFragmentMembersInjector;
import com.braredor.ui.main.history.babysitter.passed.FennozoHistoryBSFragment;
import com.braredor.ui.main.history.babysitter.passed.FennozoHistoryBSFragmentMembersInjector;
import com.braredor.ui.main.history.parent.HistoryFailedParentFragment;
import com.braredor.ui.main.history.parent.HistoryFailedParentInjector;
import com.braredor.ui.main.history.parent.HistorySuccessParentFragment;
import com.braredor.ui.main.history.parent.HistorySuccessParentInjector;
import com.braredor.ui.main.home.babysitter.HomeBabysitterFragment;
import com.braredor.ui.main.home.babysitter.HomeBabysitterInjector;
import com.braredor.ui.main.home.parent.HomeParentFragment;
import com.braredor.ui.main.home.parent.HomeParentInjector;

import app.navigation.ApplicationsListener;
import app.navigation.ApplicationsListenerFactory;
import app.navigation.DetailsHireNavigatorFactory;
import app.navigation.HomeViewActions;
import app.navigation.HomeViewActionsFactory;
import app.navigation.AppNavigator;
import app.navigation.AppNavigatorFactory;
import app.navigation.ChooserListener;
import app.navigation.ReportFactory;
import app.navigation.ListListener;
import app.navigation.EventFactory;
import app.navigation.ValueListener;
import app.navigation.ValueListenerFactory;
import app.navigation.DetailsHireNavigator;

import app.repository2.ApplicationRepository;
import app.sybebex.repository.SybebexRepository;
import child.repository.ChildRepository;
import app.state.AppExecutors;
import app.state.ErrorLogger;
import app.controlpanel.repository.ControlPanelRepository;
import deeplink.DeeplinkNavigator;
import discount.repository.DiscountRepository;
import app.error.FileRepository;
import app.hunt.repository.HuntDataSource;
import app.intent.RouteData;
import app.payday.PayDayRepositoryContract;
import app.repository.payweek.PayWeekRepository2;
import app.picture.repository.PictureRepository2;
import platform.PlatformInfo;
import app.review.repository.ReviewRepository2;
import app.navigation2.ChatNavigator;
import app.navigation2.GenerationRouter;
import app.navigation2.ListRouter;
import app.navigation2.ProfileNavigator;
import app.navigation2.ReviewNavigator;
import user.UserRepository;

/**
 * Holds only the static builder() and the nested types; nothing here creates an instance of this
 * abstract class, and build() hands back a ReceiverRegistry rather than an AppComponent. The
 * app.di20.AppComponent that the builder takes is a different type with the same simple name,
 * which is why it is always written fully qualified in this file.
 */
public abstract class AppComponent {

    /**
     * Each call returns a new, empty Builder. Builder's constructor is private, so this is the
     * only way to get one from outside this class.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Keeps one upstream component and the provider graph built from it. Because the class is
     * private, callers reach it only through the ReceiverRegistry that Builder.build() returns.
     * Only initialize assigns the provider fields, and it runs inside the constructor, so no
     * caller can see an instance whose providers are still null.
     */
    private static final class ComponentImpl implements ReceiverRegistry {
        private final ComponentImpl self;
        /**
         * The same object that initialize receives. The inject helpers below call its getters
         * directly at injection time, so those members are asked for again on every injection
         * instead of going through a provider field.
         */
        private final app.di20.AppComponent appModule;
        /**
         * The fields are raw javax.inject.Provider, so get() returns Object and every inject
         * helper casts to the member's type. A provider that yields the wrong type therefore fails
         * with ClassCastException only when an injection reaches that cast, not while the
         * component is being built.
         */
        private javax.inject.Provider eventBusProvider;
        private javax.inject.Provider databaseHelperProvider;
        private javax.inject.Provider mediaCacheProvider;
        private javax.inject.Provider stringsProviderProvider;
        private javax.inject.Provider videoPlayerProvider;
        /**
         * Each xFactory/xProvider pair holds the factory as created and the DoubleCheck wrapper
         * around it. After initialize only the wrapper is read, and that is what gives one shared
         * object per built component. For example, two HistoryBookedFragment instances injected by
         * the same component receive the same ChooserListener. The same pattern holds for the
         * pairs further down.
         */
        private javax.inject.Provider chooserListenerFactory;
        private javax.inject.Provider chooserListenerProvider;
        private javax.inject.Provider valueListenerFactory;
        private javax.inject.Provider valueListenerProvider;
        private javax.inject.Provider applicationProvider;
        private javax.inject.Provider appExecutorsProvider;
        private javax.inject.Provider childRepositoryProvider;
        private javax.inject.Provider userRepositoryProvider;
        private javax.inject.Provider childEditViewModelProvider;
        private javax.inject.Provider payWeekRepositoryProvider;
        private javax.inject.Provider payDayRepositoryProvider;
        private javax.inject.Provider payScheduleViewModelProvider;
        private javax.inject.Provider sybebexRepositoryProvider;
        private javax.inject.Provider reviewRepositoryProvider;
        private javax.inject.Provider reviewViewModelProvider;
        private javax.inject.Provider controlPanelRepositoryProvider;
        private javax.inject.Provider userControlPanelManagerProvider;
        private javax.inject.Provider controlPanelViewModelProvider;
        private javax.inject.Provider sybebexFormViewModelProvider;
        private javax.inject.Provider errorLoggerProvider;
        private javax.inject.Provider retryPolicyProvider;
        private javax.inject.Provider pictureRepositoryProvider;
        private javax.inject.Provider fileRepositoryProvider;
        private javax.inject.Provider permissionCheckerProvider;
        private javax.inject.Provider pictureViewModelProvider;
        private javax.inject.Provider analyticsTrackerProvider;
        private javax.inject.Provider profileViewModelProvider;
        private javax.inject.Provider remoteUrlsProvider;
        private javax.inject.Provider communitySearchViewModelProvider;
        private javax.inject.Provider huntDataSourceProvider;
        private javax.inject.Provider huntSearchViewModelProvider;
        private javax.inject.Provider discountRepositoryProvider;
        private javax.inject.Provider discountViewModelProvider;
        private javax.inject.Provider applicationRepositoryProvider;
        private javax.inject.Provider contextProvider;
        private javax.inject.Provider applicationViewModelProvider;
        /**
         * Read only once, when initialize builds the ViewModel factory from it. The map keeps the
         * 21 ViewModel providers alive for the lifetime of the component.
         */
        private javax.inject.Provider viewModelProvidersMap;
        /**
         * DoubleCheck-wrapped, so every HomeActivity injection and every getViewModelFactory()
         * call on this component get the same ViewModelProvider.Factory instance.
         */
        private javax.inject.Provider viewModelFactoryProvider;
        private javax.inject.Provider jsonParserProvider;
        private javax.inject.Provider localStorageProvider;
        private javax.inject.Provider updateRendererProvider;
        private javax.inject.Provider userCreditCardManagerProvider;
        private javax.inject.Provider userRoleManagerProvider;
        private javax.inject.Provider homeViewActionsFactory;
        private javax.inject.Provider homeViewActionsProvider;
        private javax.inject.Provider codecFactoryProvider;
        private javax.inject.Provider listListenerFactory;
        private javax.inject.Provider listListenerProvider;
        private javax.inject.Provider profileNavigatorProvider;
        private javax.inject.Provider routeDataProvider;
        private javax.inject.Provider deeplinkNavigatorProvider;
        private javax.inject.Provider remoteLinksProvider;
        private javax.inject.Provider remoteConfigClientProvider;
        private javax.inject.Provider platformInfoProvider;
        private javax.inject.Provider userBasicManagerProvider;
        private javax.inject.Provider deeplinkHandlerFactory;
        private javax.inject.Provider deeplinkHandlerProvider;
        private javax.inject.Provider databaseDriverProvider;
        private javax.inject.Provider socketClientProvider;
        private javax.inject.Provider clockProvider;
        private javax.inject.Provider chatNavigatorProvider;
        private javax.inject.Provider reviewNavigatorProvider;
        private javax.inject.Provider homeParentViewActionsFactory;
        private javax.inject.Provider homeParentViewActionsProvider;
        private javax.inject.Provider applicationsListenerFactory;
        private javax.inject.Provider applicationsListenerProvider;
        private javax.inject.Provider babysitterEventsListenerFactory;
        private javax.inject.Provider babysitterEventsListenerProvider;

        /** The providers above in the form the hand-written navigator factories take. */
        private static inject.DaggerProvider daggerProvider(javax.inject.Provider provider) {
            // The bound method reference evaluates provider immediately, so a null field throws
            // NullPointerException here, during initialize. A create(...) call that takes the
            // field directly would instead receive the null. The returned adapter calls
            // provider.get() each time it is asked, so a DoubleCheck or an upstream lookup behind
            // it is not resolved early and keeps its own caching behaviour.
            return provider::get;
        }

        /**
         * Order matters here. Each create(...) call and each dagger.internal.DoubleCheck.provider(...) call reads the field
         * values as they stand when that line runs. A provider must therefore be assigned above
         * the first line that passes it on; moving an assignment below its first user passes null
         * into that factory. Nothing is fetched from coreComponent in this method, because the
         * provider classes only store the reference.
         */
        private void initialize(app.di20.AppComponent coreComponent) {
            // The first five providers are exactly the inputs ReportFactory takes two lines down,
            // so they must stay above that call. Building them makes no upstream call, so their
            // relative order among themselves does not matter.
            this.eventBusProvider = new EventBusProvider(coreComponent);
            this.databaseHelperProvider = new DatabaseHelperProvider(coreComponent);
            this.mediaCacheProvider = new MediaCacheProvider(coreComponent);
            this.stringsProviderProvider = new StringsProviderProvider(coreComponent);
            this.videoPlayerProvider = new VideoPlayerProvider(coreComponent);
            // The DoubleCheck wrapper on the next line turns this into HistoryBookedFragment's
            // ChooserListener. Only the wrapper is read later, so the unwrapped factory is never
            // asked for an instance after this method.
            this.chooserListenerFactory = ReportFactory.create(this.eventBusProvider, this.databaseHelperProvider, this.mediaCacheProvider, this.stringsProviderProvider, this.videoPlayerProvider);
            this.chooserListenerProvider = dagger.internal.DoubleCheck.provider(this.chooserListenerFactory);
            // Takes the same inputs as ReportFactory except databaseHelperProvider. Once wrapped,
            // it becomes the ValueListener of FennozoHistoryBSFragment.
            this.valueListenerFactory = ValueListenerFactory.create(this.eventBusProvider, this.mediaCacheProvider, this.stringsProviderProvider, this.videoPlayerProvider);
            this.valueListenerProvider = dagger.internal.DoubleCheck.provider(this.valueListenerFactory);
            // ViewModel providers start here. From this line to applicationViewModelProvider, each
            // create(...) result feeds one entry of the ViewModel map, and none is wrapped in
            // DoubleCheck. This file therefore keeps no ViewModel instance; how often one is built
            // is decided by each factory and by the ViewModelProvider.Factory that reads the map.
            this.applicationProvider = new ApplicationProvider(coreComponent);
            this.appExecutorsProvider = new AppExecutorsProvider(coreComponent);
            this.childRepositoryProvider = new ChildRepositoryProvider(coreComponent);
            this.userRepositoryProvider = new UserRepositoryProvider(coreComponent);
            // Becomes the ChildEditViewModel entry. It takes four providers, and all four are
            // assigned on the lines directly above, which is as late as they can be.
            this.childEditViewModelProvider = com.braredor.model.viewmodel.ObservePaymentIntentUseCase.create(this.applicationProvider, this.appExecutorsProvider, this.childRepositoryProvider, this.userRepositoryProvider);
            this.payWeekRepositoryProvider = new PayWeekRepositoryProvider(coreComponent);
            this.payDayRepositoryProvider = new PayDayRepositoryProvider(coreComponent);
            // Becomes the PayScheduleViewModel entry. Its two repository providers are assigned on
            // the two lines just before it.
            this.payScheduleViewModelProvider = PairViewModelProvider.create(this.payWeekRepositoryProvider, this.payDayRepositoryProvider);
            this.sybebexRepositoryProvider = new SybebexRepositoryProvider(coreComponent);
            this.reviewRepositoryProvider = new ReviewRepositoryProvider(coreComponent);
            // sybebexRepositoryProvider is also passed to TripleViewModelProvider and
            // BankAccountMapper below. The Review, SybebexForm and Application ViewModels
            // therefore all end at the same upstream getter.
            this.reviewViewModelProvider = ReviewViewModelProvider.create(this.appExecutorsProvider, this.sybebexRepositoryProvider, this.reviewRepositoryProvider);
            this.controlPanelRepositoryProvider = new ControlPanelRepositoryProvider(coreComponent);
            // userControlPanelManagerProvider is backed by the UserProvider class, which reads
            // getUserRegistry(). The next line pairs it with the control panel repository for the
            // ControlPanelViewModel entry.
            this.userControlPanelManagerProvider = new UserProvider(coreComponent);
            this.controlPanelViewModelProvider = com.braredor.model.viewmodel.CoroutineScopeLocal.create(this.controlPanelRepositoryProvider, this.userControlPanelManagerProvider);
            // Becomes the SybebexFormViewModel entry. It reuses three providers assigned earlier
            // and adds none of its own.
            this.sybebexFormViewModelProvider = com.braredor.model.viewmodel.TripleViewModelProvider.create(this.applicationProvider, this.appExecutorsProvider, this.sybebexRepositoryProvider);
            this.errorLoggerProvider = new ErrorLoggerProvider(coreComponent);
            this.retryPolicyProvider = new RetryPolicyProvider(coreComponent);
            this.pictureRepositoryProvider = new PictureRepositoryProvider(coreComponent);
            this.fileRepositoryProvider = new FileRepositoryProvider(coreComponent);
            this.permissionCheckerProvider = new PermissionCheckerProvider(coreComponent);
            // Becomes the PictureViewModel entry, which takes six providers. Five of them are
            // assigned just above; userRepositoryProvider comes from the earlier block. Moving
            // this line above that assignment would hand MainViewModelFactory a null.
            this.pictureViewModelProvider = com.braredor.ui.MainViewModelFactory.create(this.errorLoggerProvider, this.retryPolicyProvider, this.pictureRepositoryProvider, this.fileRepositoryProvider, this.permissionCheckerProvider, this.userRepositoryProvider);
            // analyticsTrackerProvider is read only by ProfileViewModelProvider on the next line.
            // The inject helpers below fetch the tracker from appModule instead, so changing this
            // provider does not affect fragment or service injection.
            this.analyticsTrackerProvider = new AnalyticsProvider(coreComponent);
            this.profileViewModelProvider = ProfileViewModelProvider.create(this.applicationProvider, this.appExecutorsProvider, this.analyticsTrackerProvider, this.userRepositoryProvider, this.pictureRepositoryProvider);
            // Backed by RemoteClientProvider and consumed only by the CommunitySearchViewModel
            // entry on the next line.
            this.remoteUrlsProvider = new RemoteClientProvider(coreComponent);
            this.communitySearchViewModelProvider = com.braredor.model.viewmodel.community.search.SearchFilterViewModelProvider.create(this.remoteUrlsProvider, this.appExecutorsProvider, this.applicationProvider);
            this.huntDataSourceProvider = new HuntDataSourceProvider(coreComponent);
            // The HuntSearchViewModel entry has a single input, the data source assigned just
            // above.
            this.huntSearchViewModelProvider = HuntSearchViewModelProvider.create(this.huntDataSourceProvider);
            this.discountRepositoryProvider = new DiscountRepositoryProvider(coreComponent);
            // The DiscountViewModel entry likewise depends only on the provider assigned on the
            // line before it.
            this.discountViewModelProvider = com.braredor.model.viewmodel.DiscountFactory.create(this.discountRepositoryProvider);
            this.applicationRepositoryProvider = new ApplicationRepositoryProvider(coreComponent);
            this.contextProvider = new ContextProvider(coreComponent);
            // This is the last ViewModel provider kept in a field: 11 fields plus 10 entries
            // created inline in the map chain give the map's 21. The inline entries bind
            // coreComponent getters by method reference. Each use calls the getter again, and no
            // checkNotNullFromComponent is applied as in the provider classes. The
            // SubscriptionFlowCalls getters, by contrast, are called once while the map is built.
            this.applicationViewModelProvider = com.braredor.model.viewmodel.BankAccountMapper.create(this.appExecutorsProvider, this.applicationRepositoryProvider, this.sybebexRepositoryProvider, this.contextProvider);
            // The legacy subscribe flow's view models (SubscriptionActivity and its pages), over the app's repositories.
            com.braredor.data.viewmodel.SubscriptionFlowCalls subscriptionFlow = new com.braredor.data.viewmodel.SubscriptionFlowCalls(coreComponent);
            // ViewModel class -> provider map backing the shared ViewModel factory
            this.viewModelProvidersMap = dagger.internal.MapProviderFactory.builder(21).put(com.braredor.model.viewmodel.ChildEditViewModel.class, this.childEditViewModelProvider).put(PayScheduleViewModel.class, this.payScheduleViewModelProvider).put(ReviewViewModel.class, this.reviewViewModelProvider).put(com.braredor.model.viewmodel.ControlPanelViewModel.class, this.controlPanelViewModelProvider).put(com.braredor.model.viewmodel.SybebexFormViewModel.class, this.sybebexFormViewModelProvider).put(com.braredor.ui.PictureViewModel.class, this.pictureViewModelProvider).put(ProfileViewModel.class, this.profileViewModelProvider).put(com.braredor.model.viewmodel.community.search.CommunitySearchViewModel.class, this.communitySearchViewModelProvider).put(HuntSearchViewModel.class, this.huntSearchViewModelProvider).put(com.braredor.model.viewmodel.DiscountViewModel.class, this.discountViewModelProvider).put(com.braredor.model.viewmodel.ApplicationViewModel.class, this.applicationViewModelProvider)
                // The address list and the place search (ListRouter's screens) take theirs from this factory too.
                .put(com.braredor.model.viewmodel.AddressListViewModel.class, com.braredor.model.viewmodel.AddressListFactory.create(this.appExecutorsProvider, coreComponent::getWorkScheduler, this.applicationProvider))
                .put(com.braredor.model.viewmodel.place.list.PlaceListViewModel.class, com.braredor.model.viewmodel.place.list.PlaceListViewModelProvider.create(coreComponent::getCountryRepository, coreComponent::getWorkScheduler, coreComponent::getUserAccount, this.applicationProvider))
                // The subscription screens' plans and the confirmation retry (SubscriptionConfirmationRetryDialog).
                .put(com.braredor.domain.viewmodel.SubscriptionPlansViewModel.class, new com.braredor.domain.viewmodel.SubscriptionPlansViewModelProvider(() -> coreComponent.getDispatcherProvider().getKoin(), subscriptionFlow.getSelectedPlan()))
                .put(com.braredor.data.viewmodel.CouponViewModel.class, subscriptionFlow.getCouponProvider())
                .put(com.braredor.data.viewmodel.PlanViewModel.class, subscriptionFlow.getPlanProvider())
                .put(com.braredor.data.viewmodel.SubscriptionViewModel.class, subscriptionFlow.getSubscriptionProvider())
                .put(com.braredor.presentation.viewmodel.SubscriptionPaymentViewModel.class, subscriptionFlow.getPaymentProvider())
                // The contact scan and the community search (CommunityRouter's screens) too.
                .put(com.braredor.model.viewmodel.ContactsViewModel.class, com.braredor.model.viewmodel.PaymentIntent.create(this.appExecutorsProvider, this.applicationProvider, coreComponent::getSecureStorage, coreComponent::getNetworkMonitor))
                .put(com.braredor.model.viewmodel.community.search.ReferralSearchViewModel.class, com.braredor.model.viewmodel.community.search.SearchSuggestionViewModelProvider.create(coreComponent::getPaymentGateway))
                .put(com.braredor.model.viewmodel.community.search.ReferralListViewModel.class, com.braredor.model.viewmodel.community.search.SearchViewModelProvider.create(this.appExecutorsProvider, coreComponent::getPaymentGateway)).build();
            // The factory is built from the map just above, which has 21 entries; the 21 passed
            // when the map is started matches that count. A ViewModel class without an entry there
            // has no provider behind this factory. The wrapped result is what HomeActivity
            // receives as its ViewModelProvider.Factory.
            this.viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(app.di20.MapFactory.create(this.viewModelProvidersMap));
            // Non-ViewModel providers start here, for the navigation and listener objects that
            // activities and fragments receive. Each result used by an injection is wrapped in
            // DoubleCheck, so it is built once per component.
            this.jsonParserProvider = new JsonParserProvider(coreComponent);
            this.localStorageProvider = new LocalStorageProvider(coreComponent);
            this.updateRendererProvider = new UpdaterProvider(coreComponent);
            this.userCreditCardManagerProvider = new KmmUserProvider(coreComponent);
            this.userRoleManagerProvider = new UserRoleManagerProvider(coreComponent);
            // HomeViewActionsFactory takes six providers; four of them are assigned on the lines
            // just above. HomeActivity receives the wrapped result as its HomeViewActions.
            this.homeViewActionsFactory = HomeViewActionsFactory.create(this.jsonParserProvider, this.stringsProviderProvider, this.localStorageProvider, this.updateRendererProvider, this.userCreditCardManagerProvider, this.userRoleManagerProvider);
            this.homeViewActionsProvider = dagger.internal.DoubleCheck.provider(this.homeViewActionsFactory);
            this.codecFactoryProvider = new CodecFactoryProvider(coreComponent);
            // The ListListener built here goes to both HistoryFailedParentFragment and
            // HistorySuccessParentFragment. Through the wrapper on the next line, the two pages
            // share one instance.
            this.listListenerFactory = EventFactory.create(this.eventBusProvider, this.codecFactoryProvider, this.mediaCacheProvider, this.stringsProviderProvider, this.videoPlayerProvider);
            this.listListenerProvider = dagger.internal.DoubleCheck.provider(this.listListenerFactory);
            // The seven providers from here to userBasicManagerProvider are new inputs for
            // DetailViewModelFactory, assigned in the order that call lists them.
            // jsonParserProvider and localStorageProvider come from the earlier block.
            this.profileNavigatorProvider = new ProfileNavigatorProvider(coreComponent);
            this.routeDataProvider = new RouteDataProvider(coreComponent);
            this.deeplinkNavigatorProvider = new DeviceServiceProvider(coreComponent);
            this.remoteLinksProvider = new RemoteLinksProvider(coreComponent);
            this.remoteConfigClientProvider = new RemoteConfigClientProvider(coreComponent);
            this.platformInfoProvider = new PlatformInfoProvider(coreComponent);
            this.userBasicManagerProvider = new UserBasicManagerProvider(coreComponent);
            // After the DoubleCheck wrap below, the result becomes DeeplinkActivity's
            // DeeplinkHandler. Every DeeplinkActivity injected by this component gets the same
            // handler.
            this.deeplinkHandlerFactory = com.braredor.ui.DetailViewModelFactory.create(this.profileNavigatorProvider, this.localStorageProvider, this.routeDataProvider, this.deeplinkNavigatorProvider, this.jsonParserProvider, this.remoteLinksProvider, this.remoteConfigClientProvider, this.platformInfoProvider, this.userBasicManagerProvider);
            this.deeplinkHandlerProvider = dagger.internal.DoubleCheck.provider(this.deeplinkHandlerFactory);
            // databaseDriverProvider and socketClientProvider are used only by
            // AppNavigatorFactory. clockProvider is shared with DetailsHireNavigatorFactory, so
            // both navigator factories that follow must stay below it.
            this.databaseDriverProvider = new DatabaseDriverProvider(coreComponent);
            this.socketClientProvider = new SocketClientProvider(coreComponent);
            this.clockProvider = new ClockProvider(coreComponent);
            this.chatNavigatorProvider = new ChatNavigatorProvider(coreComponent);
            this.reviewNavigatorProvider = new ReviewNavigatorProvider(coreComponent);
            // AppNavigatorFactory takes its thirteen inputs as inject.DaggerProvider, so each is
            // passed through daggerProvider. That adapter dereferences the field at once: a
            // provider still null here throws NullPointerException during construction instead of
            // being passed on. HomeParentFragment receives the wrapped result as its AppNavigator.
            this.homeParentViewActionsFactory = AppNavigatorFactory.create(daggerProvider(this.eventBusProvider), daggerProvider(this.databaseDriverProvider), daggerProvider(this.databaseHelperProvider), daggerProvider(this.socketClientProvider), daggerProvider(this.codecFactoryProvider), daggerProvider(this.clockProvider), daggerProvider(this.jsonParserProvider), daggerProvider(this.mediaCacheProvider), daggerProvider(this.stringsProviderProvider), daggerProvider(this.chatNavigatorProvider), daggerProvider(this.reviewNavigatorProvider), daggerProvider(this.remoteConfigClientProvider), daggerProvider(this.videoPlayerProvider));
            this.homeParentViewActionsProvider = dagger.internal.DoubleCheck.provider(this.homeParentViewActionsFactory);
            // Only two inputs. Once wrapped, it becomes the ApplicationsListener of
            // ApplicationsBabysitterFragment.
            this.applicationsListenerFactory = ApplicationsListenerFactory.create(this.eventBusProvider, this.videoPlayerProvider);
            this.applicationsListenerProvider = dagger.internal.DoubleCheck.provider(this.applicationsListenerFactory);
            // Takes four DaggerProvider inputs, the same way as AppNavigatorFactory. The wrapped
            // result becomes HomeBabysitterFragment's DetailsHireNavigator.
            this.babysitterEventsListenerFactory = DetailsHireNavigatorFactory.create(daggerProvider(this.eventBusProvider), daggerProvider(this.clockProvider), daggerProvider(this.remoteConfigClientProvider), daggerProvider(this.videoPlayerProvider));
            this.babysitterEventsListenerProvider = dagger.internal.DoubleCheck.provider(this.babysitterEventsListenerFactory);
        }

        /**
         * Asks appModule for the client config on each injection. If the getter returns null,
         * checkNotNullFromComponent throws NullPointerException before the receiver is modified.
         * The receiver is returned unchanged as an object, and inject(...) ignores that return
         * value.
         */
        private AndroidReferrerReceiver injectAndroidReferrerReceiver(AndroidReferrerReceiver androidReferrerReceiver) {
            AndroidReferrerReceiverInjector.injectClient(androidReferrerReceiver, (com.braredor.kmm.client.ClientSession) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getClientConfig()));
            return androidReferrerReceiver;
        }

        /**
         * Sets the tracker through PageAnalyticsInjector first, then the ApplicationsListener from
         * its DoubleCheck provider. The first fragment injected creates the listener, and later
         * ones reuse it. A null tracker throws before either setter runs, so the fragment is left
         * with neither member.
         */
        private ApplicationsBabysitterFragment injectApplicationsBabysitterFragment(ApplicationsBabysitterFragment applicationsBabysitterFragment) {
            PageAnalyticsInjector.setTracker(applicationsBabysitterFragment, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getAnalyticsManager()));
            ApplicationsBabysitterFragmentMembersInjector.injectApplicationsRepository(applicationsBabysitterFragment, (ApplicationsListener) this.applicationsListenerProvider.get());
            return applicationsBabysitterFragment;
        }

        /**
         * The handler comes from the cached provider, and the LoginLauncher comes straight from
         * appModule.getManagerRegistry(). HomeActivity's session manager uses that same getter, so
         * both activities end at one upstream source.
         */
        private DeeplinkActivity injectDeeplinkActivity(DeeplinkActivity deeplinkActivity) {
            DeeplinkActivityMembersInjector.injectDeeplinkHandler(deeplinkActivity, (DeeplinkHandler) this.deeplinkHandlerProvider.get());
            DeeplinkActivityMembersInjector.injectManager(deeplinkActivity, (com.braredor.manager.LoginLauncher) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getManagerRegistry()));
            return deeplinkActivity;
        }

        /**
         * Uses the same shape as the other history pages: the tracker through
         * PageAnalyticsInjector, then the component-wide ValueListener cast from its DoubleCheck
         * provider.
         */
        private FennozoHistoryBSFragment injectFennozoHistoryBSFragment(FennozoHistoryBSFragment fennozoHistoryBSFragment) {
            PageAnalyticsInjector.setTracker(fennozoHistoryBSFragment, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getAnalyticsManager()));
            FennozoHistoryBSFragmentMembersInjector.injectPassedRepository(fennozoHistoryBSFragment, (ValueListener) this.valueListenerProvider.get());
            return fennozoHistoryBSFragment;
        }

        /**
         * The ChooserListener read here is the DoubleCheck-wrapped ReportFactory result. Every
         * HistoryBookedFragment injected by this component shares it.
         */
        private HistoryBookedFragment injectHistoryBookedFragment(HistoryBookedFragment historyBookedFragment) {
            PageAnalyticsInjector.setTracker(historyBookedFragment, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getAnalyticsManager()));
            HistoryBookedFragmentMembersInjector.injectBookedRepository(historyBookedFragment, (ChooserListener) this.chooserListenerProvider.get());
            return historyBookedFragment;
        }

        /**
         * This page and HistorySuccessParentFragment both read listListenerProvider, so they share
         * one ListListener within this component. They use separate injector classes for the
         * field.
         */
        private HistoryFailedParentFragment injectHistoryFailedParentFragment(HistoryFailedParentFragment historyFailedParentFragment) {
            PageAnalyticsInjector.setTracker(historyFailedParentFragment, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getAnalyticsManager()));
            HistoryFailedParentInjector.injectFragmentField(historyFailedParentFragment, (ListListener) this.listListenerProvider.get());
            return historyFailedParentFragment;
        }

        /**
         * Mirrors the failed-parent injection: the same tracker getter and the same ListListener
         * instance, written through HistorySuccessParentInjector.
         */
        private HistorySuccessParentFragment injectHistorySuccessParentFragment(HistorySuccessParentFragment historySuccessParentFragment) {
            PageAnalyticsInjector.setTracker(historySuccessParentFragment, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getAnalyticsManager()));
            HistorySuccessParentInjector.injectFragmentField(historySuccessParentFragment, (ListListener) this.listListenerProvider.get());
            return historySuccessParentFragment;
        }

        /**
         * Sets five members in a fixed order. The first two come from DoubleCheck providers and
         * are shared by every HomeActivity this component injects. The last three are fetched from
         * appModule on each injection. An exception at any step leaves the earlier members set and
         * the later ones unset.
         */
        private HomeActivity injectHomeActivity(HomeActivity homeActivity) {
            HomeActivityMembersInjector.injectViewModelFactory(homeActivity, (ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
            HomeActivityMembersInjector.injectHomeRepository(homeActivity, (HomeViewActions) this.homeViewActionsProvider.get());
            HomeActivityMembersInjector.injectRemoteService(homeActivity, (com.braredor.kmm.client.remote.RemoteFlags) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getRemoteSocket2()));
            HomeActivityMembersInjector.injectRaterManager(homeActivity, (com.braredor.manager.rater.RaterRenderer) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getRaterManager()));
            HomeActivityMembersInjector.injectSessionManager(homeActivity, (com.braredor.manager.LoginLauncher) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getManagerRegistry()));
            return homeActivity;
        }

        /**
         * The home fragments set their tracker through FragmentAnalyticsInjector, whereas the
         * history and applications pages use PageAnalyticsInjector. The getter behind both is
         * getAnalyticsManager().
         */
        private HomeBabysitterFragment injectHomeBabysitterFragment(HomeBabysitterFragment homeBabysitterFragment) {
            FragmentAnalyticsInjector.setTracker(homeBabysitterFragment, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getAnalyticsManager()));
            HomeBabysitterInjector.injectFragmentField(homeBabysitterFragment, (DetailsHireNavigator) this.babysitterEventsListenerProvider.get());
            return homeBabysitterFragment;
        }

        /**
         * The first get() here makes DoubleCheck build the AppNavigator from its DaggerProvider
         * inputs. Later HomeParentFragment injections reuse that object.
         */
        private HomeParentFragment injectHomeParentFragment(HomeParentFragment homeParentFragment) {
            FragmentAnalyticsInjector.setTracker(homeParentFragment, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getAnalyticsManager()));
            HomeParentInjector.injectFragmentField(homeParentFragment, (AppNavigator) this.homeParentViewActionsProvider.get());
            return homeParentFragment;
        }

        /**
         * All three members come straight from appModule, none through a provider field.
         * getHashProvider() is also what deeplinkNavigatorProvider reads, so the service's sender
         * and the deeplink handler's input end at the same upstream getter.
         */
        private NotificationService injectNotificationService(NotificationService notificationService) {
            NotificationServiceMembersInjector.injectDevice(notificationService, (com.braredor.kmm.client.device.DeviceNotificationManager) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getDeviceSettings()));
            NotificationServiceMembersInjector.injectSender(notificationService, (DeeplinkNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getHashProvider()));
            NotificationServiceMembersInjector.injectAnalytics(notificationService, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getAnalyticsManager()));
            return notificationService;
        }

        /**
         * Each public register/inject method overrides ReceiverRegistry and delegates to the
         * matching private helper, dropping its return value. Whether a target uses register or
         * inject follows that interface's method names.
         */
        @Override
        public void register(HomeParentFragment homeParentFragment) {
            injectHomeParentFragment(homeParentFragment);
        }

        @Override
        public void register(HistoryBookedFragment historyBookedFragment) {
            injectHistoryBookedFragment(historyBookedFragment);
        }

        @Override
        public void register(ApplicationsBabysitterFragment applicationsBabysitterFragment) {
            injectApplicationsBabysitterFragment(applicationsBabysitterFragment);
        }

        @Override
        public void inject(AndroidReferrerReceiver androidReferrerReceiver) {
            injectAndroidReferrerReceiver(androidReferrerReceiver);
        }

        @Override
        public void register(HistoryFailedParentFragment historyFailedParentFragment) {
            injectHistoryFailedParentFragment(historyFailedParentFragment);
        }

        @Override
        public void register(DeeplinkActivity deeplinkActivity) {
            injectDeeplinkActivity(deeplinkActivity);
        }

        @Override
        public void inject(FennozoHistoryBSFragment fennozoHistoryBSFragment) {
            injectFennozoHistoryBSFragment(fennozoHistoryBSFragment);
        }

        @Override
        public void register(HistorySuccessParentFragment historySuccessParentFragment) {
            injectHistorySuccessParentFragment(historySuccessParentFragment);
        }

        @Override
        public void inject(NotificationService notificationService) {
            injectNotificationService(notificationService);
        }

        @Override
        public void register(HomeBabysitterFragment homeBabysitterFragment) {
            injectHomeBabysitterFragment(homeBabysitterFragment);
        }

        @Override
        public void register(HomeActivity homeActivity) {
            injectHomeActivity(homeActivity);
        }

        /**
         * Returns the same cached factory that HomeActivity receives. If this is called before any
         * HomeActivity injection, this call is what first builds the factory from the ViewModel
         * map.
         */
        @Override
        public ViewModelProvider.Factory getViewModelFactory() {
            return (ViewModelProvider.Factory) this.viewModelFactoryProvider.get();
        }

        /**
         * Everything is wired before the constructor returns. The upstream reference ends up held
         * twice: as appModule for the inject helpers, and inside each provider object that
         * initialize creates.
         */
        private ComponentImpl(app.di20.AppComponent coreComponent) {
            this.self = this;
            this.appModule = coreComponent;
            initialize(coreComponent);
        }

        /**
         * Every provider class below has this shape. It stores the upstream component, and on each
         * get() calls one getter and throws NullPointerException if that returns null. Nothing is
         * cached, so whether repeated calls share an object depends on the upstream getter. This
         * one backs remoteUrlsProvider, which only the CommunitySearchViewModel entry uses.
         */
        private static final class RemoteClientProvider implements javax.inject.Provider<RemoteUrls> {
            private final app.di20.AppComponent component;

            RemoteClientProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public RemoteUrls get() {
                return (RemoteUrls) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getRemoteAuthClient());
            }
        }

        /**
         * Backs eventBusProvider, the input shared most widely here. Six factories take it:
         * ReportFactory, ValueListenerFactory, EventFactory, ApplicationsListenerFactory,
         * AppNavigatorFactory and DetailsHireNavigatorFactory.
         */
        private static final class EventBusProvider implements javax.inject.Provider<app.navigation2.DetailsNavigator> {
            private final app.di20.AppComponent component;

            EventBusProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public app.navigation2.DetailsNavigator get() {
                return (app.navigation2.DetailsNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getEventBus());
            }
        }

        /**
         * Backs databaseHelperProvider. ReportFactory and AppNavigatorFactory are its only users.
         */
        private static final class DatabaseHelperProvider implements javax.inject.Provider<app.navigation2.ExternalRouterHub> {
            private final app.di20.AppComponent component;

            DatabaseHelperProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public app.navigation2.ExternalRouterHub get() {
                return (app.navigation2.ExternalRouterHub) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getDatabaseHelper());
            }
        }

        /**
         * Backs mediaCacheProvider, which ReportFactory, ValueListenerFactory, EventFactory and
         * AppNavigatorFactory take.
         */
        private static final class MediaCacheProvider implements javax.inject.Provider<app.navigation2.PaymentNavigator> {
            private final app.di20.AppComponent component;

            MediaCacheProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public app.navigation2.PaymentNavigator get() {
                return (app.navigation2.PaymentNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getMediaCache());
            }
        }

        /**
         * Backs stringsProviderProvider. Five factories take it; HomeViewActionsFactory is the one
         * outside the listener and navigator group.
         */
        private static final class StringsProviderProvider implements javax.inject.Provider<app.navigation2.PostReviewNavigator> {
            private final app.di20.AppComponent component;

            StringsProviderProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public app.navigation2.PostReviewNavigator get() {
                return (app.navigation2.PostReviewNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getStringsProvider());
            }
        }

        /**
         * Backs permissionCheckerProvider, which only the PictureViewModel entry reads. The value
         * is cast to KycRepository before MainViewModelFactory gets it.
         */
        private static final class PermissionCheckerProvider implements javax.inject.Provider<kyc.KycRepository> {
            private final app.di20.AppComponent component;

            PermissionCheckerProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public kyc.KycRepository get() {
                return (kyc.KycRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getPermissionChecker());
            }
        }

        /**
         * Backs videoPlayerProvider. Like eventBusProvider, it goes into all six listener and
         * navigator factories.
         */
        private static final class VideoPlayerProvider implements javax.inject.Provider<app.intent.RoadSolver> {
            private final app.di20.AppComponent component;

            VideoPlayerProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public app.intent.RoadSolver get() {
                return (app.intent.RoadSolver) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getVideoPlayer());
            }
        }

        /**
         * Backs applicationProvider. Seven ViewModel entries take it, three of them created inline
         * in the map chain.
         */
        private static final class ApplicationProvider implements javax.inject.Provider<Application> {
            private final app.di20.AppComponent component;

            ApplicationProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public Application get() {
                return (Application) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getApplication());
            }
        }

        /**
         * Backs analyticsTrackerProvider, which only ProfileViewModelProvider reads. The inject
         * helpers call the same getAnalyticsManager() through appModule and never use this class.
         */
        private static final class AnalyticsProvider implements javax.inject.Provider<AnalyticsTracker> {
            private final app.di20.AppComponent component;

            AnalyticsProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public AnalyticsTracker get() {
                return (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getAnalyticsManager());
            }
        }

        /**
         * Backs contextProvider, which only BankAccountMapper uses for the ApplicationViewModel
         * entry.
         */
        private static final class ContextProvider implements javax.inject.Provider<Context> {
            private final app.di20.AppComponent component;

            ContextProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public Context get() {
                return (Context) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getContext());
            }
        }

        /**
         * Backs appExecutorsProvider, the input the ViewModel entries share most: nine of the 21
         * take it, two of them among the inline entries.
         */
        private static final class AppExecutorsProvider implements javax.inject.Provider<AppExecutors> {
            private final app.di20.AppComponent component;

            AppExecutorsProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public AppExecutors get() {
                return (AppExecutors) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getPushTokenManager());
            }
        }

        /**
         * Backs payWeekRepositoryProvider, one of the two inputs of the PayScheduleViewModel
         * entry.
         */
        private static final class PayWeekRepositoryProvider implements javax.inject.Provider<PayWeekRepository2> {
            private final app.di20.AppComponent component;

            PayWeekRepositoryProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public PayWeekRepository2 get() {
                return (PayWeekRepository2) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getApiClient());
            }
        }

        /**
         * Backs payDayRepositoryProvider, the other PayScheduleViewModel input.
         */
        private static final class PayDayRepositoryProvider implements javax.inject.Provider<PayDayRepositoryContract> {
            private final app.di20.AppComponent component;

            PayDayRepositoryProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public PayDayRepositoryContract get() {
                return (PayDayRepositoryContract) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getTextFormatter());
            }
        }

        /**
         * Backs childRepositoryProvider, which only the ChildEditViewModel entry reads.
         */
        private static final class ChildRepositoryProvider implements javax.inject.Provider<ChildRepository> {
            private final app.di20.AppComponent component;

            ChildRepositoryProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public ChildRepository get() {
                return (ChildRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getClipboardHelper());
            }
        }

        /**
         * Backs sybebexRepositoryProvider, shared by the Review, SybebexForm and Application
         * ViewModel entries.
         */
        private static final class SybebexRepositoryProvider implements javax.inject.Provider<SybebexRepository> {
            private final app.di20.AppComponent component;

            SybebexRepositoryProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public SybebexRepository get() {
                return (SybebexRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getAnalyticsTracker());
            }
        }

        /**
         * Backs reviewRepositoryProvider, which only the ReviewViewModel entry reads.
         */
        private static final class ReviewRepositoryProvider implements javax.inject.Provider<ReviewRepository2> {
            private final app.di20.AppComponent component;

            ReviewRepositoryProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public ReviewRepository2 get() {
                return (ReviewRepository2) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getLoggerFactory());
            }
        }

        /**
         * Backs controlPanelRepositoryProvider, the first input of the ControlPanelViewModel
         * entry.
         */
        private static final class ControlPanelRepositoryProvider implements javax.inject.Provider<ControlPanelRepository> {
            private final app.di20.AppComponent component;

            ControlPanelRepositoryProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public ControlPanelRepository get() {
                return (ControlPanelRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getCrashReporter());
            }
        }

        /**
         * Backs userControlPanelManagerProvider, the second input of the ControlPanelViewModel
         * entry.
         */
        private static final class UserProvider implements javax.inject.Provider<UserControlPanelManager> {
            private final app.di20.AppComponent component;

            UserProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public UserControlPanelManager get() {
                return (UserControlPanelManager) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getUserRegistry());
            }
        }

        /**
         * Backs errorLoggerProvider, the first of the six PictureViewModel inputs.
         */
        private static final class ErrorLoggerProvider implements javax.inject.Provider<ErrorLogger> {
            private final app.di20.AppComponent component;

            ErrorLoggerProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public ErrorLogger get() {
                return (ErrorLogger) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getPushRegistrar());
            }
        }

        /**
         * Backs retryPolicyProvider, which only the PictureViewModel entry reads.
         */
        private static final class RetryPolicyProvider implements javax.inject.Provider<app.navigation2.UriNavigator> {
            private final app.di20.AppComponent component;

            RetryPolicyProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public app.navigation2.UriNavigator get() {
                return (app.navigation2.UriNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getRetryPolicy());
            }
        }

        /**
         * Backs pictureRepositoryProvider, which both the PictureViewModel and ProfileViewModel
         * entries take.
         */
        private static final class PictureRepositoryProvider implements javax.inject.Provider<PictureRepository2> {
            private final app.di20.AppComponent component;

            PictureRepositoryProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public PictureRepository2 get() {
                return (PictureRepository2) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getRouteResolver());
            }
        }

        /**
         * Backs fileRepositoryProvider, which only the PictureViewModel entry reads.
         */
        private static final class FileRepositoryProvider implements javax.inject.Provider<FileRepository> {
            private final app.di20.AppComponent component;

            FileRepositoryProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public FileRepository get() {
                return (FileRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getFileStorage());
            }
        }

        /**
         * Backs userRepositoryProvider, which the ChildEdit, Picture and Profile ViewModel entries
         * read.
         */
        private static final class UserRepositoryProvider implements javax.inject.Provider<UserRepository> {
            private final app.di20.AppComponent component;

            UserRepositoryProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public UserRepository get() {
                return (UserRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getDeepLinkHandler());
            }
        }

        /**
         * Backs huntDataSourceProvider, the only input of the HuntSearchViewModel entry.
         */
        private static final class HuntDataSourceProvider implements javax.inject.Provider<HuntDataSource> {
            private final app.di20.AppComponent component;

            HuntDataSourceProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public HuntDataSource get() {
                return (HuntDataSource) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getLocaleManager());
            }
        }

        /**
         * Backs applicationRepositoryProvider, which goes to BankAccountMapper for the
         * ApplicationViewModel entry.
         */
        private static final class ApplicationRepositoryProvider implements javax.inject.Provider<ApplicationRepository> {
            private final app.di20.AppComponent component;

            ApplicationRepositoryProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public ApplicationRepository get() {
                return (ApplicationRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getBiometricAuth());
            }
        }

        /**
         * Backs discountRepositoryProvider, the only input of DiscountFactory.
         */
        private static final class DiscountRepositoryProvider implements javax.inject.Provider<DiscountRepository> {
            private final app.di20.AppComponent component;

            DiscountRepositoryProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public DiscountRepository get() {
                return (DiscountRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getVersionProvider());
            }
        }

        /**
         * Backs jsonParserProvider, which HomeViewActionsFactory, DetailViewModelFactory and
         * AppNavigatorFactory take.
         */
        private static final class JsonParserProvider implements javax.inject.Provider<app.navigation2.SybebexNavigator> {
            private final app.di20.AppComponent component;

            JsonParserProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public app.navigation2.SybebexNavigator get() {
                return (app.navigation2.SybebexNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getJsonParser());
            }
        }

        /**
         * Backs localStorageProvider, which HomeViewActionsFactory and DetailViewModelFactory
         * take.
         */
        private static final class LocalStorageProvider implements javax.inject.Provider<app.navigation2.StuckNavigator> {
            private final app.di20.AppComponent component;

            LocalStorageProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public app.navigation2.StuckNavigator get() {
                return (app.navigation2.StuckNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getLocalStorage());
            }
        }

        /**
         * Backs updateRendererProvider, which only HomeViewActionsFactory reads.
         */
        private static final class UpdaterProvider implements javax.inject.Provider<UpdateRenderer> {
            private final app.di20.AppComponent component;

            UpdaterProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public UpdateRenderer get() {
                return (UpdateRenderer) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getUpdaterManager());
            }
        }

        /**
         * Backs userCreditCardManagerProvider, which only HomeViewActionsFactory reads.
         */
        private static final class KmmUserProvider implements javax.inject.Provider<UserCreditCardManager> {
            private final app.di20.AppComponent component;

            KmmUserProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public UserCreditCardManager get() {
                return (UserCreditCardManager) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getUserCache());
            }
        }

        /**
         * Backs userRoleManagerProvider, the last of HomeViewActionsFactory's six inputs.
         */
        private static final class UserRoleManagerProvider implements javax.inject.Provider<UserRoleManager> {
            private final app.di20.AppComponent component;

            UserRoleManagerProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public UserRoleManager get() {
                return (UserRoleManager) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getUserProfileStore());
            }
        }

        /**
         * Backs codecFactoryProvider, which EventFactory and AppNavigatorFactory take.
         */
        private static final class CodecFactoryProvider implements javax.inject.Provider<GenerationRouter> {
            private final app.di20.AppComponent component;

            CodecFactoryProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public GenerationRouter get() {
                return (GenerationRouter) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getCodecFactory());
            }
        }

        /**
         * Backs profileNavigatorProvider, the first input of DetailViewModelFactory.
         */
        private static final class ProfileNavigatorProvider implements javax.inject.Provider<ProfileNavigator> {
            private final app.di20.AppComponent component;

            ProfileNavigatorProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public ProfileNavigator get() {
                return (ProfileNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getEnvironment());
            }
        }

        /**
         * Backs routeDataProvider, which only DetailViewModelFactory reads.
         */
        private static final class RouteDataProvider implements javax.inject.Provider<RouteData> {
            private final app.di20.AppComponent component;

            RouteDataProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public RouteData get() {
                return (RouteData) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getPreferenceStore());
            }
        }

        /**
         * Backs deeplinkNavigatorProvider for DetailViewModelFactory. injectNotificationService
         * calls the same getHashProvider() directly for its sender.
         */
        private static final class DeviceServiceProvider implements javax.inject.Provider<DeeplinkNavigator> {
            private final app.di20.AppComponent component;

            DeviceServiceProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public DeeplinkNavigator get() {
                return (DeeplinkNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getHashProvider());
            }
        }

        /**
         * Backs remoteLinksProvider, which only DetailViewModelFactory reads.
         */
        private static final class RemoteLinksProvider implements javax.inject.Provider<RemoteLinks> {
            private final app.di20.AppComponent component;

            RemoteLinksProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public RemoteLinks get() {
                return (RemoteLinks) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getRemoteSocket());
            }
        }

        /**
         * Backs remoteConfigClientProvider, which has three users: DetailViewModelFactory
         * directly, and AppNavigatorFactory and DetailsHireNavigatorFactory through
         * daggerProvider.
         */
        private static final class RemoteConfigClientProvider implements javax.inject.Provider<RemoteConfigClient> {
            private final app.di20.AppComponent component;

            RemoteConfigClientProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public RemoteConfigClient get() {
                return (RemoteConfigClient) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getRemoteSyncClient());
            }
        }

        /**
         * Backs platformInfoProvider, which only DetailViewModelFactory reads.
         */
        private static final class PlatformInfoProvider implements javax.inject.Provider<PlatformInfo> {
            private final app.di20.AppComponent component;

            PlatformInfoProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public PlatformInfo get() {
                return (PlatformInfo) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getHttpEngine());
            }
        }

        /**
         * Backs userBasicManagerProvider, the last DetailViewModelFactory input.
         */
        private static final class UserBasicManagerProvider implements javax.inject.Provider<UserBasicManager> {
            private final app.di20.AppComponent component;

            UserBasicManagerProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public UserBasicManager get() {
                return (UserBasicManager) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getUserSessionManager());
            }
        }

        /**
         * Backs databaseDriverProvider, which only AppNavigatorFactory reads.
         */
        private static final class DatabaseDriverProvider implements javax.inject.Provider<ListRouter> {
            private final app.di20.AppComponent component;

            DatabaseDriverProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public ListRouter get() {
                return (ListRouter) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getDatabaseDriver());
            }
        }

        /**
         * Backs socketClientProvider, which only AppNavigatorFactory reads.
         */
        private static final class SocketClientProvider implements javax.inject.Provider<app.navigation2.ExternalUrlRouter> {
            private final app.di20.AppComponent component;

            SocketClientProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public app.navigation2.ExternalUrlRouter get() {
                return (app.navigation2.ExternalUrlRouter) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getSocketClient());
            }
        }

        /**
         * Backs clockProvider, which AppNavigatorFactory and DetailsHireNavigatorFactory take.
         */
        private static final class ClockProvider implements javax.inject.Provider<app.navigation2.SettingsNavigator> {
            private final app.di20.AppComponent component;

            ClockProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public app.navigation2.SettingsNavigator get() {
                return (app.navigation2.SettingsNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getClock());
            }
        }

        /**
         * Backs chatNavigatorProvider, which only AppNavigatorFactory reads.
         */
        private static final class ChatNavigatorProvider implements javax.inject.Provider<ChatNavigator> {
            private final app.di20.AppComponent component;

            ChatNavigatorProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public ChatNavigator get() {
                return (ChatNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getFeatureFlags());
            }
        }

        /**
         * Backs reviewNavigatorProvider, which only AppNavigatorFactory reads.
         */
        private static final class ReviewNavigatorProvider implements javax.inject.Provider<ReviewNavigator> {
            private final app.di20.AppComponent component;

            ReviewNavigatorProvider(app.di20.AppComponent component) {
                this.component = component;
            }

            @Override
            public ReviewNavigator get() {
                return (ReviewNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(this.component.getAppPreferences());
            }
        }
    }

    /**
     * Collects the one required input. appModule may be called more than once, and the last value
     * wins. Each build() creates a separate ComponentImpl with its own DoubleCheck caches, so
     * objects are shared only within a single built component, never between two.
     */
    public static final class Builder {
        private app.di20.AppComponent appModule;

        public Builder appModule(app.di20.AppComponent coreComponent) {
            // A null argument throws NullPointerException here, so the field is either unset or
            // non-null.
            this.appModule = (app.di20.AppComponent) dagger.internal.Preconditions.checkNotNull(coreComponent);
            return this;
        }

        public ReceiverRegistry build() {
            // Throws IllegalStateException if appModule was never called; that is the only
            // requirement checked.
            dagger.internal.Preconditions.checkBuilderRequirement(this.appModule, app.di20.AppComponent.class);
            return new ComponentImpl(this.appModule);
        }

        /**
         * Private, so AppComponent.builder() is the only way in from outside this class.
         */
        private Builder() {
        }
    }
}
