/*
 * Builds a DetailsComponent from an AppComponent by wiring providers that fetch objects from the
 * AppComponent into factories, DoubleCheck caches and a view model map, then setting the results
 * into activities and dialogs. Builder.build creates DetailsComponentImpl, whose constructor runs
 * initialize once to assign every provider field. Each overriding inject method then forwards to a
 * private helper that reads those fields and calls static setter helpers on the target. Objects
 * wrapped in DoubleCheck are created once per component instance and shared by every target it
 * injects. The nested AppComponent wrappers cache nothing and fetch again on each get().
 */
package app.details.component;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.feature.details.application.PaymentIntentApplicationHolder;
import com.braredor.feature.details.application.ApplicationDetailsDualFactory;
import com.braredor.feature.details.application.ApplicationRepositoryProvider;
import com.braredor.feature.details.application.ApplicationDetailsHelperFactory;
import com.braredor.feature.details.application.ApplicationRepositoryHolder;
import com.braredor.feature.details.application.ApplicationDetailsPresenterFactory;
import com.braredor.feature.details.application.DetailsApplicationActivity;
import com.braredor.feature.details.application.DetailsApplicationInjector;
import com.braredor.feature.details.sybebex.SybebexDetailsRepositories;
import com.braredor.feature.details.sybebex.SybebexDetailsDualFactory;
import com.braredor.feature.details.sybebex.SybebexDetails;
import com.braredor.feature.details.sybebex.SybebexDetailsPresenterFactory;
import com.braredor.feature.details.user.DetailsUserActivity;
import com.braredor.feature.details.user.UserDetailsInjector;
import com.braredor.feature.details.user.FavoriteRepositoryHolder;
import com.braredor.feature.details.user.UserDetailsPresenterFactory;
import com.braredor.feature.details.user.PaymentAndUserRepositoryHolder;
import com.braredor.feature.details.user.UserDetailsDualFactory;
import com.braredor.kmm.client.remote.RemoteUrls;
import com.braredor.manager.analytics.ActivityAnalyticsInjector;
import com.braredor.manager.analytics.AnalyticsTracker;
import com.braredor.manager.analytics.DialogFragmentAnalyticsInjector;
import com.braredor.model.viewmodel.ApplicationViewModel;
import com.braredor.model.viewmodel.BankAccountMapper;
import com.braredor.ui.apply.ApplyActivity;
import com.braredor.ui.apply.ApplyActivityMembersInjector;
import com.braredor.ui.details.DetailsSybebexActivity;
import com.braredor.ui.details.DetailsSybebexActivityMembersInjector;
import com.braredor.ui.details.dialog.iban.BankAccountForceDialog;
import com.braredor.ui.details.dialog.iban.BankAccountForceDialogMembersInjector;
import com.braredor.ui.details.dialog.iban.BankAccountPersuadeDialog;
import com.braredor.ui.details.dialog.iban.BankAccountPersuadeDialogMembersInjector;
import com.braredor.ui.details.dialog.kyc.KycForceDialog;
import com.braredor.ui.details.dialog.kyc.KycForceDialogMembersInjector;
import com.braredor.ui.widget.TransparentDialogInjector;

import app.repository2.ApplicationRepository;
import app.sybebex.repository.SybebexRepository;
import app.state.AppExecutors;
import app.di20.AppComponent;
import app.di20.MapFactory;

import app.navigation.ActivityResultCoordinator;
import app.navigation.AltSubscriptionNavigatorFactory;
import app.navigation.ApplyViewActions;
import app.navigation.ApplyViewActionsFactory;
import app.navigation.LifecycleListener;
import app.navigation.AccountFactory;
import app.navigation.ResumeListener;
import app.navigation.BookingFactory;
import app.navigation.CartFactory;
import app.navigation.CatalogFactory;
import app.navigation.ExtendedActionListener;
import app.navigation.ExtendedBaseListener;
import app.navigation.TrustActions;
import app.navigation.PresenterFactory;

import favorite.FavoriteRepository2;
import app.intent.RoadSolver;

import app.navigation2.DetailsNavigator;
import app.navigation2.SybebexNavigator;
import app.navigation2.ChatNavigator;
import app.navigation2.DestinationNavigator;
import app.navigation2.YoopalaNavigator;
import app.navigation2.PaymentNavigator;
import app.navigation2.ReviewNavigator;
import app.navigation2.SupportNavigator;

import app.payment.repository.PaymentIntentRepository2;
import user.UserRepository;

/**
 * No instances are created in this code; its only entry point is the static builder(), and the
 * real component class is private and nested, so callers see only the DetailsComponent interface.
 */
public abstract class DetailsComponentFactory {

  /**
   * Returns a fresh Builder on each call; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    /**
     * Rejects null at once with a NullPointerException rather than waiting for build(); a second
     * call replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = (AppComponent) dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call creates a separate DetailsComponentImpl that runs initialize again, so
     * DoubleCheck-cached objects such as the view model factory are not shared between two built
     * components.
     */
    public DetailsComponent build() {
      // Throws IllegalStateException when appComponent was never set, so a forgotten builder step
      // fails here and not at the first injection.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DetailsComponentImpl(appComponent);
    }

    private Builder() {
    }
  }

  /**
   * Holds every provider the inject helpers need; the fields are assigned once, by initialize from
   * the constructor, and only read afterwards.
   */
  private static final class DetailsComponentImpl implements DetailsComponent {
    /**
     * Provider fields are raw javax.inject.Provider, so each get() result is cast where it is
     * used; an object of the wrong type shows up as ClassCastException during injection, not while
     * the component is built.
     */
    private javax.inject.Provider activityResultCoordinatorFactory;

    /**
     * Pairs with activityResultCoordinatorFactory: the same factory wrapped by DoubleCheck, so the
     * first get() builds the object and later calls, from any thread, return that one instance.
     */
    private javax.inject.Provider activityResultCoordinatorProvider;

    private javax.inject.Provider accountNavigatorProvider;

    private javax.inject.Provider destinationNavigatorProvider;

    private javax.inject.Provider sybebexNavigatorProvider;

    private javax.inject.Provider reviewNavigatorProvider;

    private javax.inject.Provider extendedActionListenerFactory;

    private javax.inject.Provider extendedActionListenerProvider;

    private javax.inject.Provider supportNavigatorProvider;

    private javax.inject.Provider kycRepositoryFactory;

    private javax.inject.Provider kycRepositoryProvider;

    private javax.inject.Provider paymentNavigatorProvider;

    private javax.inject.Provider bankAccountForceRepositoryFactory;

    private javax.inject.Provider bankAccountForceRepositoryProvider;

    private javax.inject.Provider bankAccountPersuadeRepositoryFactory;

    private javax.inject.Provider bankAccountPersuadeRepositoryProvider;

    private javax.inject.Provider settingsProvider;

    private javax.inject.Provider apiProvider;

    private javax.inject.Provider sessionProvider;

    private javax.inject.Provider contextProvider;

    private javax.inject.Provider applicationViewModelProvider;

    private javax.inject.Provider applicationDetailsPresenterProvider;

    private javax.inject.Provider ioSchedulerProvider;

    private javax.inject.Provider applicationDetailsDualProvider;

    private javax.inject.Provider applicationDetailsHelperProvider;

    private javax.inject.Provider sybebexDetailsPresenterProvider;

    private javax.inject.Provider sybebexApplicationsViewModelProvider;

    private javax.inject.Provider userRepositoryProvider;

    private javax.inject.Provider userProfileViewModelProvider;

    private javax.inject.Provider profileRepositoryProvider;

    private javax.inject.Provider userDetailsPresenterProvider;

    /**
     * A provider of the class-to-provider map, not the map itself; it is not wrapped in
     * DoubleCheck.
     */
    private javax.inject.Provider viewModelMapProvider;

    /**
     * Cached by DoubleCheck, so ApplyActivity, DetailsApplicationActivity, DetailsSybebexActivity
     * and DetailsUserActivity all receive the same ViewModelProvider.Factory instance from one
     * component.
     */
    private javax.inject.Provider viewModelFactoryProvider;

    private javax.inject.Provider httpInterceptorProvider;

    private javax.inject.Provider applyViewActionsFactory;

    private javax.inject.Provider applyViewActionsProvider;

    private javax.inject.Provider chatNavigatorProvider;

    private javax.inject.Provider screenRouterProvider;

    private javax.inject.Provider extendedBaseListenerFactory;

    private javax.inject.Provider extendedBaseListenerProvider;

    private final DetailsComponentImpl self = this;

    /**
     * Read directly by the inject helpers for the analytics manager and remote auth client, so
     * those AppComponent getters run again on every injection.
     */
    private final AppComponent appComponent;

    /**
     * Runs once from the constructor. Each factory receives provider fields assigned above it, so
     * a line moved above its inputs would hand a still-null field into that factory or into the
     * map; the order follows those dependencies.
     */
    private void initialize(final AppComponent appComponentParam) {
      this.settingsProvider = new SettingsProvider(appComponentParam);
      this.apiProvider = new ApiProvider(appComponentParam);
      this.sessionProvider = new SessionProvider(appComponentParam);
      this.contextProvider = new ContextProvider(appComponentParam);
      // The only factory that takes all four wrappers created just above; its provider is the
      // entry stored under ApplicationViewModel.class.
      this.applicationViewModelProvider = BankAccountMapper.create(settingsProvider, apiProvider, sessionProvider, contextProvider);
      // Entry for ApplicationRepositoryHolder.class in the map below, built from apiProvider
      // alone.
      this.applicationDetailsPresenterProvider = ApplicationDetailsPresenterFactory.create(apiProvider);
      // Shared by ApplicationDetailsDualFactory and UserDetailsDualFactory; both get the object
      // from appComponent.getGeoCoder() through IoSchedulerProvider.
      this.ioSchedulerProvider = new IoSchedulerProvider(appComponentParam);
      // Entry for PaymentIntentApplicationHolder.class, built from the scheduler and api
      // providers.
      this.applicationDetailsDualProvider = ApplicationDetailsDualFactory.create(ioSchedulerProvider, apiProvider);
      // Entry for ApplicationRepositoryProvider.class, built from apiProvider alone.
      this.applicationDetailsHelperProvider = ApplicationDetailsHelperFactory.create(apiProvider);
      // Entry for SybebexDetails.class: looking up that key yields this provider, built from
      // sessionProvider.
      this.sybebexDetailsPresenterProvider = SybebexDetailsPresenterFactory.create(sessionProvider);
      // Entry for SybebexDetailsRepositories.class, built from the session and api providers.
      this.sybebexApplicationsViewModelProvider = SybebexDetailsDualFactory.create(sessionProvider, apiProvider);
      // Used only by UserDetailsDualFactory, whose result is stored under
      // PaymentAndUserRepositoryHolder.class.
      this.userRepositoryProvider = new UserRepositoryProvider(appComponentParam);
      // Entry for PaymentAndUserRepositoryHolder.class, built from the scheduler and user
      // repository providers.
      this.userProfileViewModelProvider = UserDetailsDualFactory.create(ioSchedulerProvider, userRepositoryProvider);
      this.profileRepositoryProvider = new ProfileRepositoryProvider(appComponentParam);
      // Last of the eight map entries; it is stored under FavoriteRepositoryHolder.class and built
      // only from profileRepositoryProvider.
      this.userDetailsPresenterProvider = UserDetailsPresenterFactory.create(profileRepositoryProvider);
      // View model providers keyed by view model class.
      this.viewModelMapProvider = dagger.internal.MapProviderFactory.builder(8).put(ApplicationViewModel.class, applicationViewModelProvider)
          .put(ApplicationRepositoryHolder.class, applicationDetailsPresenterProvider)
          .put(PaymentIntentApplicationHolder.class, applicationDetailsDualProvider)
          .put(ApplicationRepositoryProvider.class, applicationDetailsHelperProvider)
          .put(SybebexDetails.class, sybebexDetailsPresenterProvider)
          .put(SybebexDetailsRepositories.class, sybebexApplicationsViewModelProvider)
          .put(PaymentAndUserRepositoryHolder.class, userProfileViewModelProvider)
          .put(FavoriteRepositoryHolder.class, userDetailsPresenterProvider).build();
      // Must come after all eight view model providers, since the map above is built from them.
      // The map has 8 entries, the same number passed to dagger.internal.MapProviderFactory.builder. A view model class that is not
      // in the map is not registered anywhere else in this component.
      this.viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(MapFactory.create(viewModelMapProvider));
      // From here on, each factory is passed to dagger.internal.DoubleCheck.provider and the result is kept in its own field.
      // The inject methods read only those result fields, never the factory fields.
      this.httpInterceptorProvider = new HttpInterceptorProvider(appComponentParam);
      // Takes the provider wrapping appComponent.getHttpInterceptor(); the result reaches
      // ApplyActivity as ApplyViewActions.
      this.applyViewActionsFactory = ApplyViewActionsFactory.create(httpInterceptorProvider);
      // Cached, so every ApplyActivity injected by this component gets the same ApplyViewActions
      // object.
      this.applyViewActionsProvider = dagger.internal.DoubleCheck.provider(applyViewActionsFactory);
      // The chat and screen router providers are each handed to three factories: CatalogFactory,
      // AltSubscriptionNavigatorFactory and BookingFactory.
      this.chatNavigatorProvider = new ChatNavigatorProvider(appComponentParam);
      this.screenRouterProvider = new ScreenRouterProvider(appComponentParam);
      // Receives the javax.inject providers directly; its cached result reaches
      // DetailsApplicationActivity as ExtendedBaseListener.
      this.extendedBaseListenerFactory = CatalogFactory.create(chatNavigatorProvider, screenRouterProvider);
      // Cached, so each DetailsApplicationActivity injected by this component receives this single
      // listener.
      this.extendedBaseListenerProvider = dagger.internal.DoubleCheck.provider(extendedBaseListenerFactory);
      // Takes the same two providers as CatalogFactory, adapted by daggerProvider into
      // inject.DaggerProvider; the cached result reaches DetailsUserActivity as
      // ActivityResultCoordinator.
      this.activityResultCoordinatorFactory = AltSubscriptionNavigatorFactory.create(daggerProvider(chatNavigatorProvider), daggerProvider(screenRouterProvider));
      this.activityResultCoordinatorProvider = dagger.internal.DoubleCheck.provider(activityResultCoordinatorFactory);
      // This provider and the three after it feed only BookingFactory.
      this.accountNavigatorProvider = new AccountNavigatorProvider(appComponentParam);
      this.destinationNavigatorProvider = new DestinationNavigatorProvider(appComponentParam);
      this.sybebexNavigatorProvider = new SybebexNavigatorProvider(appComponentParam);
      this.reviewNavigatorProvider = new ReviewNavigatorProvider(appComponentParam);
      // Takes six providers. Its result reaches DetailsSybebexActivity cast to
      // ExtendedActionListener.
      this.extendedActionListenerFactory = BookingFactory.create(accountNavigatorProvider, destinationNavigatorProvider, sybebexNavigatorProvider, reviewNavigatorProvider, chatNavigatorProvider, screenRouterProvider);
      this.extendedActionListenerProvider = dagger.internal.DoubleCheck.provider(extendedActionListenerFactory);
      this.supportNavigatorProvider = new SupportNavigatorProvider(appComponentParam);
      // The cached result reaches KycForceDialog as TrustActions.
      this.kycRepositoryFactory = PresenterFactory.create(supportNavigatorProvider);
      this.kycRepositoryProvider = dagger.internal.DoubleCheck.provider(kycRepositoryFactory);
      // Shared by AccountFactory and CartFactory; each result gets its own DoubleCheck, so the
      // component caches two separate objects, one per bank account dialog, both built from this
      // one provider.
      this.paymentNavigatorProvider = new PaymentNavigatorProvider(appComponentParam);
      this.bankAccountForceRepositoryFactory = AccountFactory.create(paymentNavigatorProvider);
      this.bankAccountForceRepositoryProvider = dagger.internal.DoubleCheck.provider(bankAccountForceRepositoryFactory);
      this.bankAccountPersuadeRepositoryFactory = CartFactory.create(paymentNavigatorProvider);
      this.bankAccountPersuadeRepositoryProvider = dagger.internal.DoubleCheck.provider(bankAccountPersuadeRepositoryFactory);
    }

    /**
     * Sets four members in order: tracker, view model factory, view actions, remote client. A null
     * from either AppComponent getter throws NullPointerException at that step, leaving any
     * earlier members already set.
     */
    private ApplyActivity injectApply2(ApplyActivity instance) {
      ActivityAnalyticsInjector.setTracker(instance, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      ApplyActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ApplyActivityMembersInjector.injectViewActions(instance, (ApplyViewActions) applyViewActionsProvider.get());
      ApplyActivityMembersInjector.injectRemoteClient(instance, (RemoteUrls) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRemoteAuthClient()));
      return instance;
    }

    /**
     * Both analytics setters receive the tracker from separate getAnalyticsManager() calls, so
     * whether they get one object depends on AppComponent. The repository is the cached
     * AccountFactory result cast to LifecycleListener.
     */
    private BankAccountForceDialog injectBankAccountForce2(BankAccountForceDialog instance) {
      DialogFragmentAnalyticsInjector.setTracker(instance, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      TransparentDialogInjector.setTracker(instance, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      BankAccountForceDialogMembersInjector.injectBankAccountRepository(instance, (LifecycleListener) bankAccountForceRepositoryProvider.get());
      return instance;
    }

    /**
     * Same order as the force dialog, but the repository is the cached CartFactory result cast to
     * ResumeListener.
     */
    private BankAccountPersuadeDialog injectBankAccountPersuade2(BankAccountPersuadeDialog instance) {
      DialogFragmentAnalyticsInjector.setTracker(instance, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      TransparentDialogInjector.setTracker(instance, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      BankAccountPersuadeDialogMembersInjector.injectBankAccountRepository(instance, (ResumeListener) bankAccountPersuadeRepositoryProvider.get());
      return instance;
    }

    /**
     * The presenter is the cached CatalogFactory result cast to ExtendedBaseListener; the view
     * model factory is the shared cached one.
     */
    private DetailsApplicationActivity injectDetailsApplication2(DetailsApplicationActivity instance) {
      ActivityAnalyticsInjector.setTracker(instance, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      DetailsApplicationInjector.injectPresenter(instance, (ExtendedBaseListener) extendedBaseListenerProvider.get());
      DetailsApplicationInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The ExtendedActionListener from BookingFactory is passed through the setter named
     * injectSybebexRepository.
     */
    private DetailsSybebexActivity injectDetailsSybebex2(DetailsSybebexActivity instance) {
      // Members are set in order: tracker, listener, remote client, view model factory; a null
      // remote client from AppComponent throws after the first two are already set.
      ActivityAnalyticsInjector.setTracker(instance, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      DetailsSybebexActivityMembersInjector.injectSybebexRepository(instance, (ExtendedActionListener) extendedActionListenerProvider.get());
      DetailsSybebexActivityMembersInjector.injectRemoteClient(instance, (RemoteUrls) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRemoteAuthClient()));
      DetailsSybebexActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The presenter is the cached AltSubscriptionNavigatorFactory result cast to
     * ActivityResultCoordinator; its two inputs reach AppComponent through daggerProvider adapters
     * whenever that factory calls get().
     */
    private DetailsUserActivity injectDetailsUser2(DetailsUserActivity instance) {
      ActivityAnalyticsInjector.setTracker(instance, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      UserDetailsInjector.injectPresenter(instance, (ActivityResultCoordinator) activityResultCoordinatorProvider.get());
      UserDetailsInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Sets both analytics trackers, then the cached PresenterFactory result cast to TrustActions.
     */
    private KycForceDialog injectKycForce2(KycForceDialog instance) {
      DialogFragmentAnalyticsInjector.setTracker(instance, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      TransparentDialogInjector.setTracker(instance, (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      KycForceDialogMembersInjector.injectKycRepository(instance, (TrustActions) kycRepositoryProvider.get());
      return instance;
    }

    /**
     * Each overriding inject method below discards the instance its private helper returns; the
     * target is changed in place.
     */
    @Override
    public void injectDetailsSybebex(DetailsSybebexActivity activity) {
      injectDetailsSybebex2(activity);
    }

    @Override
    public void injectApply(ApplyActivity activity) {
      injectApply2(activity);
    }

    @Override
    public void injectDetailsUser(DetailsUserActivity activity) {
      injectDetailsUser2(activity);
    }

    @Override
    public void injectDetailsApplication(DetailsApplicationActivity activity) {
      injectDetailsApplication2(activity);
    }

    @Override
    public void injectKycForce(KycForceDialog dialog) {
      injectKycForce2(dialog);
    }

    @Override
    public void injectBankAccountPersuade(BankAccountPersuadeDialog dialog) {
      injectBankAccountPersuade2(dialog);
    }

    @Override
    public void injectBankAccountForce(BankAccountForceDialog dialog) {
      injectBankAccountForce2(dialog);
    }

    /** A provider above in the form the hand-written navigator factories take. */
    private static inject.DaggerProvider daggerProvider(javax.inject.Provider provider) {
      // The method reference calls provider.get() each time a value is requested, so the adapter
      // caches nothing; caching comes only from the DoubleCheck wrappers.
      return provider::get;
    }

    /**
     * appComponent is stored before initialize runs; initialize itself uses only the parameter,
     * while the inject helpers read the field.
     */
    private DetailsComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);
    }

    /**
     * Each nested wrapper keeps only the AppComponent and calls one of its getters on every get(),
     * with no caching. checkNotNullFromComponent throws NullPointerException when that getter
     * returns null, and the cast throws ClassCastException for another type. This one reads
     * getPushTokenManager() as AppExecutors and feeds only BankAccountMapper.
     */
    private static final class SettingsProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      SettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppExecutors get() {
        return (AppExecutors) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPushTokenManager());
      }
    }

    /**
     * Passed to five factories: ApplicationViewModel, ApplicationDetailsPresenter,
     * ApplicationDetailsDual, ApplicationDetailsHelper and SybebexApplicationsViewModel. Each
     * one gets whatever appComponent returns at the time of its call.
     */
    private static final class ApiProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      ApiProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApplicationRepository get() {
        // Reads getBiometricAuth() anew on each call and casts it to ApplicationRepository.
        return (ApplicationRepository) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getBiometricAuth());
      }
    }

    /**
     * Shared by three factories: ApplicationViewModel, SybebexDetailsPresenter and
     * SybebexApplicationsViewModel.
     */
    private static final class SessionProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      SessionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SybebexRepository get() {
        // Reads getAnalyticsTracker() anew on each call and casts it to SybebexRepository.
        return (SybebexRepository) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    /**
     * Reads getContext(); BankAccountMapper is its only consumer.
     */
    private static final class ContextProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return (Context) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    /**
     * Reads getGeoCoder() as PaymentIntentRepository2 for the two dual factories that take it.
     */
    private static final class IoSchedulerProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      IoSchedulerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PaymentIntentRepository2 get() {
        return (PaymentIntentRepository2) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getGeoCoder());
      }
    }

    /**
     * Reads getDeepLinkHandler() as UserRepository; only UserDetailsDualFactory takes it.
     */
    private static final class UserRepositoryProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      UserRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserRepository get() {
        return (UserRepository) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDeepLinkHandler());
      }
    }

    /**
     * Reads getNotificationChannel() as FavoriteRepository2, for UserDetailsPresenterFactory only.
     */
    private static final class ProfileRepositoryProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      ProfileRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FavoriteRepository2 get() {
        return (FavoriteRepository2) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNotificationChannel());
      }
    }

    /**
     * Reads getHttpInterceptor() as YoopalaNavigator; its only consumer is
     * ApplyViewActionsFactory.
     */
    private static final class HttpInterceptorProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      HttpInterceptorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public YoopalaNavigator get() {
        return (YoopalaNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getHttpInterceptor());
      }
    }

    /**
     * Reads getFeatureFlags() as ChatNavigator; since nothing is cached here, each get() from any
     * of its three consumers reaches AppComponent again.
     */
    private static final class ChatNavigatorProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      ChatNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ChatNavigator get() {
        return (ChatNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags());
      }
    }

    /**
     * Reads getVideoPlayer() as RoadSolver and has the same three consumers as the chat provider.
     */
    private static final class ScreenRouterProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      ScreenRouterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RoadSolver get() {
        return (RoadSolver) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getVideoPlayer());
      }
    }

    /**
     * Reads getEventBus() as DetailsNavigator, for BookingFactory only.
     */
    private static final class AccountNavigatorProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      AccountNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DetailsNavigator get() {
        return (DetailsNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getEventBus());
      }
    }

    /**
     * Reads getSchedulers() as DestinationNavigator, for BookingFactory only.
     */
    private static final class DestinationNavigatorProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      DestinationNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DestinationNavigator get() {
        return (DestinationNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSchedulers());
      }
    }

    /**
     * Reads getJsonParser() as SybebexNavigator, for BookingFactory only.
     */
    private static final class SybebexNavigatorProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      SybebexNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SybebexNavigator get() {
        return (SybebexNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getJsonParser());
      }
    }

    /**
     * Reads getAppPreferences() as ReviewNavigator, for BookingFactory only.
     */
    private static final class ReviewNavigatorProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      ReviewNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ReviewNavigator get() {
        return (ReviewNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences());
      }
    }

    /**
     * Reads getSessionStore() as SupportNavigator; PresenterFactory is its only consumer.
     */
    private static final class SupportNavigatorProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      SupportNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SupportNavigator get() {
        return (SupportNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
      }
    }

    /**
     * Reads getMediaCache() as PaymentNavigator; both AccountFactory and CartFactory take it.
     */
    private static final class PaymentNavigatorProvider implements javax.inject.Provider {
      private final AppComponent appComponent;

      PaymentNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PaymentNavigator get() {
        return (PaymentNavigator) dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMediaCache());
      }
    }
  }
}
