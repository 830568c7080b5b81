package app.details.component;

import android.content.Context;

import androidx.lifecycle.l1_2;

import com.braredor.feature.details.application.ApplicationDetailsDual;
import com.braredor.feature.details.application.ApplicationDetailsDualFactory;
import com.braredor.feature.details.application.ApplicationDetailsHelper;
import com.braredor.feature.details.application.ApplicationDetailsHelperFactory;
import com.braredor.feature.details.application.ApplicationDetailsPresenter;
import com.braredor.feature.details.application.ApplicationDetailsPresenterFactory;
import com.braredor.feature.details.application.DetailsApplicationActivity;
import com.braredor.feature.details.application.DetailsApplicationInjector;
import com.braredor.feature.details.sybebex.SybebexApplicationsViewModel;
import com.braredor.feature.details.sybebex.SybebexApplicationsViewModelFactory;
import com.braredor.feature.details.sybebex.SybebexDetailsPresenter;
import com.braredor.feature.details.sybebex.SybebexDetailsPresenterFactory;
import com.braredor.feature.details.user.DetailsUserActivity;
import com.braredor.feature.details.user.UserDetailsInjector;
import com.braredor.feature.details.user.UserDetailsPresenter;
import com.braredor.feature.details.user.UserDetailsPresenterFactory;
import com.braredor.feature.details.user.UserProfileViewModel;
import com.braredor.feature.details.user.UserProfileViewModelFactory;
import com.braredor.kmm.client.remote.RemoteClient;
import com.braredor.manager.analytics.ActivityAnalyticsInjector;
import com.braredor.manager.analytics.AnalyticsManager;
import com.braredor.manager.analytics.DialogFragmentAnalyticsInjector;
import com.braredor.model.viewmodel.ApplicationViewModel;
import com.braredor.model.viewmodel.ApplicationViewModelFactory;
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
import com.braredor.ui.widget.TransparentDialogFragmentMembersInjector;

import app.repository2.ApplicationRepository;
import app.sybebex.repository.SybebexRepository;
import app.state.AppExecutors;
import app.di20.AppComponent;
import app.di.ViewModelFactoryProvider;

import app.navigation.ActivityResultCoordinator;
import app.navigation.ActivityResultCoordinatorFactory;
import app.navigation.ApplyViewActions;
import app.navigation.ApplyViewActionsFactory;
import app.navigation.BankAccountForceRepository;
import app.navigation.BankAccountForceRepositoryFactory;
import app.navigation.BankAccountPersuadeRepository;
import app.navigation.BookingFactory;
import app.navigation.CartFactory;
import app.navigation.CatalogFactory;
import app.navigation.ExtendedActionListener;
import app.navigation.ExtendedBaseListener;
import app.navigation.KycRepository;
import app.navigation.PresenterFactory;

import app.profile.ProfileRepository;
import app.router.ScreenRouter;

import app.routing.AccountNavigator;
import app.navigation2.SybebexNavigator;
import app.navigation2.ChatNavigator;
import app.navigation2.DestinationNavigator;
import app.routing.HttpInterceptor;
import app.navigation2.PaymentNavigator;
import app.navigation2.ReviewNavigator;
import app.navigation2.SupportNavigator;

import app.scheduling.IoScheduler;
import app.user.UserRepository;

/**
 * builder() is the only way to obtain a DetailsComponent here, because both DetailsComponentImpl
 * and the Builder constructor are private.
 */
public abstract class DetailsComponentFactory {

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The only input is an AppComponent. If appComponent(...) was never called before build(), the
   * field is still null when build() passes it on.
   */
  public static final class Builder {
    private AppComponent appComponent;

    /**
     * Calling this again replaces the earlier component; build() uses the last one set.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = (AppComponent) w80.i_2.b(appComponent);
      return this;
    }

    /**
     * Each call returns a new DetailsComponentImpl with its own newly created providers, even when
     * the AppComponent is the same.
     */
    public DetailsComponent build() {
      w80.i_2.a(appComponent, AppComponent.class);
      return new DetailsComponentImpl(appComponent);
    }

    private Builder() {
    }
  }

  /**
   * Holds one provider per dependency. All are assigned once, in initialize() during construction,
   * and nothing here reassigns them afterwards.
   */
  private static final class DetailsComponentImpl implements DetailsComponent {
    private n90.a_2 activityResultCoordinatorFactory;

    private n90.a_2 activityResultCoordinatorProvider;

    private n90.a_2 accountNavigatorProvider;

    private n90.a_2 destinationNavigatorProvider;

    private n90.a_2 sybebexNavigatorProvider;

    private n90.a_2 reviewNavigatorProvider;

    private n90.a_2 extendedActionListenerFactory;

    private n90.a_2 extendedActionListenerProvider;

    private n90.a_2 supportNavigatorProvider;

    private n90.a_2 kycRepositoryFactory;

    private n90.a_2 kycRepositoryProvider;

    private n90.a_2 paymentNavigatorProvider;

    private n90.a_2 bankAccountForceRepositoryFactory;

    private n90.a_2 bankAccountForceRepositoryProvider;

    private n90.a_2 bankAccountPersuadeRepositoryFactory;

    private n90.a_2 bankAccountPersuadeRepositoryProvider;

    private n90.a_2 settingsProvider;

    private n90.a_2 apiProvider;

    private n90.a_2 sessionProvider;

    private n90.a_2 contextProvider;

    private n90.a_2 applicationViewModelProvider;

    private n90.a_2 applicationDetailsPresenterProvider;

    private n90.a_2 ioSchedulerProvider;

    private n90.a_2 applicationDetailsDualProvider;

    private n90.a_2 applicationDetailsHelperProvider;

    private n90.a_2 sybebexDetailsPresenterProvider;

    private n90.a_2 sybebexApplicationsViewModelProvider;

    private n90.a_2 userRepositoryProvider;

    private n90.a_2 userProfileViewModelProvider;

    private n90.a_2 profileRepositoryProvider;

    private n90.a_2 userDetailsPresenterProvider;

    private n90.a_2 viewModelMapProvider;

    private n90.a_2 viewModelFactoryProvider;

    private n90.a_2 httpInterceptorProvider;

    private n90.a_2 applyViewActionsFactory;

    private n90.a_2 applyViewActionsProvider;

    private n90.a_2 chatNavigatorProvider;

    private n90.a_2 screenRouterProvider;

    private n90.a_2 extendedBaseListenerFactory;

    private n90.a_2 extendedBaseListenerProvider;

    private final DetailsComponentImpl self = this;

    private final AppComponent appComponent;

    /**
     * Order matters. Each factory call reads the provider fields passed to it at that moment, so a
     * field must be assigned above the line that passes it. Moving a line above its inputs hands
     * that factory null. For example, chatNavigatorProvider and screenRouterProvider must be set
     * before the three factories that take them: CatalogFactory, ActivityResultCoordinatorFactory
     * and BookingFactory.
     */
    private void initialize(final AppComponent appComponentParam) {
      // These provider constructors only store appComponent. Nothing is asked of it until a get()
      // call.
      this.settingsProvider = new SettingsProvider(appComponentParam);
      this.apiProvider = new ApiProvider(appComponentParam);
      this.sessionProvider = new SessionProvider(appComponentParam);
      this.contextProvider = new ContextProvider(appComponentParam);
      // Takes four inputs, so all four providers above must already be set.
      this.applicationViewModelProvider = ApplicationViewModelFactory.create(settingsProvider, apiProvider, sessionProvider, contextProvider);
      this.applicationDetailsPresenterProvider = ApplicationDetailsPresenterFactory.create(apiProvider);
      this.ioSchedulerProvider = new IoSchedulerProvider(appComponentParam);
      this.applicationDetailsDualProvider = ApplicationDetailsDualFactory.create(ioSchedulerProvider, apiProvider);
      this.applicationDetailsHelperProvider = ApplicationDetailsHelperFactory.create(apiProvider);
      this.sybebexDetailsPresenterProvider = SybebexDetailsPresenterFactory.create(sessionProvider);
      this.sybebexApplicationsViewModelProvider = SybebexApplicationsViewModelFactory.create(sessionProvider, apiProvider);
      this.userRepositoryProvider = new UserRepositoryProvider(appComponentParam);
      this.userProfileViewModelProvider = UserProfileViewModelFactory.create(userRepositoryProvider);
      this.profileRepositoryProvider = new ProfileRepositoryProvider(appComponentParam);
      this.userDetailsPresenterProvider = UserDetailsPresenterFactory.create(ioSchedulerProvider, profileRepositoryProvider);
      // View model providers keyed by view model class.
      this.viewModelMapProvider = w80.h_2.b(8).c(ApplicationViewModel.class, applicationViewModelProvider)
          .c(ApplicationDetailsPresenter.class, applicationDetailsPresenterProvider)
          .c(ApplicationDetailsDual.class, applicationDetailsDualProvider)
          .c(ApplicationDetailsHelper.class, applicationDetailsHelperProvider)
          .c(SybebexDetailsPresenter.class, sybebexDetailsPresenterProvider)
          .c(SybebexApplicationsViewModel.class, sybebexApplicationsViewModelProvider)
          .c(UserProfileViewModel.class, userProfileViewModelProvider)
          .c(UserDetailsPresenter.class, userDetailsPresenterProvider).b();
      // Must come after all eight view model providers, since the map above is built from them.
      // The map has 8 entries, the same number passed to w80.h_2.b. A view model class that is not
      // in the map is not registered anywhere else in this component.
      this.viewModelFactoryProvider = w80.d_2.b(ViewModelFactoryProvider.create(viewModelMapProvider));
      // From here on, each factory is passed to w80.d_2.b and the result is kept in its own field.
      // The inject methods read only those result fields, never the factory fields.
      this.httpInterceptorProvider = new HttpInterceptorProvider(appComponentParam);
      this.applyViewActionsFactory = ApplyViewActionsFactory.create(httpInterceptorProvider);
      this.applyViewActionsProvider = w80.d_2.b(applyViewActionsFactory);
      this.chatNavigatorProvider = new ChatNavigatorProvider(appComponentParam);
      this.screenRouterProvider = new ScreenRouterProvider(appComponentParam);
      // CatalogFactory supplies what DetailsApplicationActivity receives as its
      // ExtendedBaseListener presenter.
      this.extendedBaseListenerFactory = CatalogFactory.create(chatNavigatorProvider, screenRouterProvider);
      this.extendedBaseListenerProvider = w80.d_2.b(extendedBaseListenerFactory);
      // Uses the same chat and screen router providers as the line above. Its result becomes
      // DetailsUserActivity's presenter.
      this.activityResultCoordinatorFactory = ActivityResultCoordinatorFactory.create(chatNavigatorProvider, screenRouterProvider);
      this.activityResultCoordinatorProvider = w80.d_2.b(activityResultCoordinatorFactory);
      this.accountNavigatorProvider = new AccountNavigatorProvider(appComponentParam);
      this.destinationNavigatorProvider = new DestinationNavigatorProvider(appComponentParam);
      this.sybebexNavigatorProvider = new SybebexNavigatorProvider(appComponentParam);
      this.reviewNavigatorProvider = new ReviewNavigatorProvider(appComponentParam);
      // Takes six providers. Its result reaches DetailsSybebexActivity cast to
      // ExtendedActionListener.
      this.extendedActionListenerFactory = BookingFactory.create(accountNavigatorProvider, destinationNavigatorProvider, sybebexNavigatorProvider, reviewNavigatorProvider, chatNavigatorProvider, screenRouterProvider);
      this.extendedActionListenerProvider = w80.d_2.b(extendedActionListenerFactory);
      this.supportNavigatorProvider = new SupportNavigatorProvider(appComponentParam);
      // PresenterFactory supplies what KycForceDialog receives as its KycRepository.
      this.kycRepositoryFactory = PresenterFactory.create(supportNavigatorProvider);
      this.kycRepositoryProvider = w80.d_2.b(kycRepositoryFactory);
      this.paymentNavigatorProvider = new PaymentNavigatorProvider(appComponentParam);
      this.bankAccountForceRepositoryFactory = BankAccountForceRepositoryFactory.create(paymentNavigatorProvider);
      this.bankAccountForceRepositoryProvider = w80.d_2.b(bankAccountForceRepositoryFactory);
      // CartFactory supplies the BankAccountPersuadeRepository. It shares paymentNavigatorProvider
      // with the force dialog's factory.
      this.bankAccountPersuadeRepositoryFactory = CartFactory.create(paymentNavigatorProvider);
      this.bankAccountPersuadeRepositoryProvider = w80.d_2.b(bankAccountPersuadeRepositoryFactory);
    }

    /**
     * The analytics manager and remote client are fetched from appComponent on every call rather
     * than held in a provider field. The other two values come from providers set in initialize().
     */
    private ApplyActivity injectApply2(ApplyActivity instance) {
      ActivityAnalyticsInjector.setTracker(instance, (AnalyticsManager) w80.i_2.d(appComponent.getAnalyticsManager()));
      // Each cast is checked at injection time, not at build(). A provider yielding another type
      // throws ClassCastException here.
      ApplyActivityMembersInjector.injectViewModelFactory(instance, (l1_2.b_2) viewModelFactoryProvider.get());
      ApplyActivityMembersInjector.injectViewActions(instance, (ApplyViewActions) applyViewActionsProvider.get());
      ApplyActivityMembersInjector.injectRemoteClient(instance, (RemoteClient) w80.i_2.d(appComponent.getRemoteAuthClient()));
      return instance;
    }

    /**
     * Both tracker setters receive the analytics manager, with a separate getAnalyticsManager call
     * for each.
     */
    private BankAccountForceDialog injectBankAccountForce2(BankAccountForceDialog instance) {
      DialogFragmentAnalyticsInjector.setTracker(instance, (AnalyticsManager) w80.i_2.d(appComponent.getAnalyticsManager()));
      TransparentDialogFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsManager) w80.i_2.d(appComponent.getAnalyticsManager()));
      BankAccountForceDialogMembersInjector.injectBankAccountRepository(instance, (BankAccountForceRepository) bankAccountForceRepositoryProvider.get());
      return instance;
    }

    private BankAccountPersuadeDialog injectBankAccountPersuade2(BankAccountPersuadeDialog instance) {
      DialogFragmentAnalyticsInjector.setTracker(instance, (AnalyticsManager) w80.i_2.d(appComponent.getAnalyticsManager()));
      TransparentDialogFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsManager) w80.i_2.d(appComponent.getAnalyticsManager()));
      BankAccountPersuadeDialogMembersInjector.injectBankAccountRepository(instance, (BankAccountPersuadeRepository) bankAccountPersuadeRepositoryProvider.get());
      return instance;
    }

    /**
     * All four activity injectors take their view model factory from the same
     * viewModelFactoryProvider field.
     */
    private DetailsApplicationActivity injectDetailsApplication2(DetailsApplicationActivity instance) {
      ActivityAnalyticsInjector.setTracker(instance, (AnalyticsManager) w80.i_2.d(appComponent.getAnalyticsManager()));
      DetailsApplicationInjector.injectPresenter(instance, (ExtendedBaseListener) extendedBaseListenerProvider.get());
      DetailsApplicationInjector.injectViewModelFactory(instance, (l1_2.b_2) viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The ExtendedActionListener from BookingFactory is passed through the setter named
     * injectSybebexRepository.
     */
    private DetailsSybebexActivity injectDetailsSybebex2(DetailsSybebexActivity instance) {
      ActivityAnalyticsInjector.setTracker(instance, (AnalyticsManager) w80.i_2.d(appComponent.getAnalyticsManager()));
      DetailsSybebexActivityMembersInjector.injectSybebexRepository(instance, (ExtendedActionListener) extendedActionListenerProvider.get());
      DetailsSybebexActivityMembersInjector.injectRemoteClient(instance, (RemoteClient) w80.i_2.d(appComponent.getRemoteAuthClient()));
      DetailsSybebexActivityMembersInjector.injectViewModelFactory(instance, (l1_2.b_2) viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The presenter here is the ActivityResultCoordinator built by
     * ActivityResultCoordinatorFactory.
     */
    private DetailsUserActivity injectDetailsUser2(DetailsUserActivity instance) {
      ActivityAnalyticsInjector.setTracker(instance, (AnalyticsManager) w80.i_2.d(appComponent.getAnalyticsManager()));
      UserDetailsInjector.injectPresenter(instance, (ActivityResultCoordinator) activityResultCoordinatorProvider.get());
      UserDetailsInjector.injectViewModelFactory(instance, (l1_2.b_2) viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Uses the same two tracker setters as the bank account dialogs, then sets the KycRepository.
     */
    private KycForceDialog injectKycForce2(KycForceDialog instance) {
      DialogFragmentAnalyticsInjector.setTracker(instance, (AnalyticsManager) w80.i_2.d(appComponent.getAnalyticsManager()));
      TransparentDialogFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsManager) w80.i_2.d(appComponent.getAnalyticsManager()));
      KycForceDialogMembersInjector.injectKycRepository(instance, (KycRepository) kycRepositoryProvider.get());
      return instance;
    }

    /**
     * The public methods delegate to the private ones and drop their return value; the instance
     * passed in is changed in place.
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

    /**
     * appComponent is stored before initialize() runs. initialize() itself uses only the
     * parameter, while the inject methods read the field later.
     */
    private DetailsComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);
    }

    /**
     * This class and the nested providers below hold only the AppComponent and ask it again on
     * every get(); none stores a result. Each cast fails with ClassCastException at get() if the
     * returned object is of another type.
     */
    private static final class SettingsProvider implements n90.a_2 {
      private final AppComponent appComponent;

      SettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppExecutors get() {
        return (AppExecutors) w80.i_2.d(appComponent.getPushTokenManager());
      }
    }

    /**
     * Passed to five factories: ApplicationViewModel, ApplicationDetailsPresenter,
     * ApplicationDetailsDual, ApplicationDetailsHelper and SybebexApplicationsViewModel. Each
     * one gets whatever appComponent returns at the time of its call.
     */
    private static final class ApiProvider implements n90.a_2 {
      private final AppComponent appComponent;

      ApiProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApplicationRepository get() {
        return (ApplicationRepository) w80.i_2.d(appComponent.getWorkScheduler());
      }
    }

    /**
     * Shared by three factories: ApplicationViewModel, SybebexDetailsPresenter and
     * SybebexApplicationsViewModel.
     */
    private static final class SessionProvider implements n90.a_2 {
      private final AppComponent appComponent;

      SessionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SybebexRepository get() {
        return (SybebexRepository) w80.i_2.d(appComponent.getAnalyticsTracker());
      }
    }

    private static final class ContextProvider implements n90.a_2 {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return (Context) w80.i_2.d(appComponent.getContext());
      }
    }

    /**
     * Shared by the ApplicationDetailsDual and UserDetailsPresenter factories.
     */
    private static final class IoSchedulerProvider implements n90.a_2 {
      private final AppComponent appComponent;

      IoSchedulerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IoScheduler get() {
        return (IoScheduler) w80.i_2.d(appComponent.getGeoCoder());
      }
    }

    private static final class UserRepositoryProvider implements n90.a_2 {
      private final AppComponent appComponent;

      UserRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserRepository get() {
        return (UserRepository) w80.i_2.d(appComponent.getUserRepository());
      }
    }

    private static final class ProfileRepositoryProvider implements n90.a_2 {
      private final AppComponent appComponent;

      ProfileRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ProfileRepository get() {
        return (ProfileRepository) w80.i_2.d(appComponent.getProfileRepository());
      }
    }

    private static final class HttpInterceptorProvider implements n90.a_2 {
      private final AppComponent appComponent;

      HttpInterceptorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public HttpInterceptor get() {
        return (HttpInterceptor) w80.i_2.d(appComponent.getHttpInterceptor());
      }
    }

    /**
     * Shared by CatalogFactory, ActivityResultCoordinatorFactory and BookingFactory.
     */
    private static final class ChatNavigatorProvider implements n90.a_2 {
      private final AppComponent appComponent;

      ChatNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ChatNavigator get() {
        return (ChatNavigator) w80.i_2.d(appComponent.getChatNavigator());
      }
    }

    private static final class ScreenRouterProvider implements n90.a_2 {
      private final AppComponent appComponent;

      ScreenRouterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ScreenRouter get() {
        return (ScreenRouter) w80.i_2.d(appComponent.getScreenRouter());
      }
    }

    private static final class AccountNavigatorProvider implements n90.a_2 {
      private final AppComponent appComponent;

      AccountNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccountNavigator get() {
        return (AccountNavigator) w80.i_2.d(appComponent.getAccountNavigator());
      }
    }

    private static final class DestinationNavigatorProvider implements n90.a_2 {
      private final AppComponent appComponent;

      DestinationNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DestinationNavigator get() {
        return (DestinationNavigator) w80.i_2.d(appComponent.getDestinationNavigator());
      }
    }

    private static final class SybebexNavigatorProvider implements n90.a_2 {
      private final AppComponent appComponent;

      SybebexNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SybebexNavigator get() {
        return (SybebexNavigator) w80.i_2.d(appComponent.getSybebexNavigator());
      }
    }

    private static final class ReviewNavigatorProvider implements n90.a_2 {
      private final AppComponent appComponent;

      ReviewNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ReviewNavigator get() {
        return (ReviewNavigator) w80.i_2.d(appComponent.getReviewNavigator());
      }
    }

    private static final class SupportNavigatorProvider implements n90.a_2 {
      private final AppComponent appComponent;

      SupportNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SupportNavigator get() {
        return (SupportNavigator) w80.i_2.d(appComponent.getSupportNavigator());
      }
    }

    /**
     * Shared by the BankAccountForceRepository and CartFactory factories.
     */
    private static final class PaymentNavigatorProvider implements n90.a_2 {
      private final AppComponent appComponent;

      PaymentNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PaymentNavigator get() {
        return (PaymentNavigator) w80.i_2.d(appComponent.getPaymentNavigator());
      }
    }
  }
}
