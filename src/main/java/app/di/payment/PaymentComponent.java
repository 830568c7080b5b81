/*
 * Builds the dependency graph for the payment and subscription screens and injects it into their
 * activities, fragments and dialogs. A caller gets a Builder from builder(), supplies an
 * AppComponent, and build() creates PaymentComponentImpl. That constructor runs initialize and
 * then initialize2, which fill its Provider fields in dependency order. Dependencies owned by
 * AppComponent come through small bridge classes that call an accessor on every get(). Shared
 * pieces such as the Stripe payment manager, the navigators and the view model factory are wrapped
 * in DoubleCheck, so each is created once per component. The inject overrides then read those
 * providers and hand the results to each screen's injector helpers or fields.
 */
package app.di.payment;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationActivity;
import com.braredor.feature.payment.creditcard.generation.CreditCardGenerationActivity;
import com.braredor.feature.payment.payment.post.PaymentPostActivity;
import com.braredor.feature.payment.payment.post.settle.PaymentPostSettleFragment;
import com.braredor.feature.payment.subscription.info.SubscriptionInfoActivity;
import com.braredor.feature.payment.subscription.post.SubscriptionPostActivity;
import com.braredor.feature.payment.subscription.post.page.message.SubscriptionPostPageMessageFragment;
import com.braredor.feature.payment.subscription.post.page.plan.SubscriptionPostPagePlanFragment;
import com.braredor.feature.payment.subscription.post.page.plan.page.intro.SubscriptionPostPagePlanPageIntroFragment;
import com.braredor.feature.payment.subscription.post.page.plan.page.payment.SubscriptionPostPagePlanPagePaymentFragment;
import com.braredor.model.viewmodel.DiscountFactory;
import com.braredor.model.viewmodel.ApplicationViewModelProvider;
import com.braredor.model.viewmodel.DiscountViewModel;
import com.braredor.model.viewmodel.SybebexPaymentViewModel;
import com.braredor.model.viewmodel.PayScheduleViewModel;
import com.braredor.model.viewmodel.PairViewModelProvider;
import com.braredor.ui.dialog.CantPayAddCreditCardDialog;
import com.braredor.ui.dialog.ConfirmBankAccountDialog;
import com.braredor.ui.dialog.CreditCardHomeDialog;
import com.braredor.ui.dialog.CurrencyBankAccountDialog;
import com.braredor.ui.dialog.SuppressBankAccountDialog;
import com.braredor.ui.payment.recurrent.PaymentListRecurrentFragment;
import com.braredor.ui.payment.recurrent.PaymentPAListRecurrentFragment;
import com.braredor.ui.payment.recurrent.PaymentRecurrentActivity;
import com.braredor.ui.subscription.SubscriptionSuccessDialog;
import com.braredor.ui.subscription.post.SubscriptionPostSettleFragment;
import com.braredor.ui.subscription.renewal.SubscriptionRenewalActivity;

import app.di20.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import flags.FeatureFlagFactory;
import app.di12.FeatureFlags;

import javax.inject.Provider;

import app.navigation.ShareListener;
import app.navigation.OrderFactory;
import app.navigation.ReloadListener;
import app.navigation.UploadFactory;
import app.navigation.PaymentActions;
import app.navigation.PaymentNavigatorFactory;
import app.navigation.BackPressListener;
import app.navigation.SettingsFactory;
import app.navigation.StopListener;
import app.navigation.SearchFactory;
import app.navigation.ClickListener;
import app.navigation.ProfileEditFactory;
import app.navigation.ItemSelectListener;
import app.navigation.ChatFactory;
import app.navigation.PaymentCoordinator;
import app.navigation.ActivityResultActions;
import app.navigation.SubscriptionResultNavigatorFactory;
import coordinator.BoardCoordinator;
import app.navigation.SubscriptionNavigatorFactory;
import coordinator.SubscriptionPostCoordinator;
import app.navigation.ConnectionFactory;
import app.navigation.SubscriptionResultActions;
import app.navigation.SubscriptionResultNavigator2Factory;

import stripe.StripeModule;

/**
 * Component wiring the payment and subscription screens to their navigators, view model factory
 * and the dependencies exposed by {@link AppComponent}.
 */
public abstract class PaymentComponent {
    /**
     * Each call returns a fresh Builder with no AppComponent set, so appComponent(...) must be
     * called before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the component's inputs. Only the AppComponent can be set from outside; build()
     * fills the Stripe module and the feature flags with defaults when they are still null.
     */
    public static final class Builder {
        /**
         * Stays null until build() supplies a new StripeModule. initialize passes that one
         * instance to the Stripe payment manager, Stripe client and Stripe manager factories, so
         * all three share one module.
         */
        private StripeModule stripeModule;
        /**
         * Read only in initialize through FeatureFlagFactory, whose provider feeds the current
         * credit card factory.
         */
        private FeatureFlags featureFlags;
        private AppComponent appComponent;

        /**
         * Preconditions.checkNotNull throws NullPointerException on a null argument, so a bad
         * value fails here rather than inside build(). A second call replaces the first component;
         * the method returns this for chaining.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Returns the component typed as PaymentInjector. It fills the defaults first, then checks
         * the required AppComponent, then constructs the implementation, which builds its whole
         * provider graph inside its constructor.
         */
        public PaymentInjector build() {
            // A missing module is not an error: a new StripeModule is created here.
            if (stripeModule == null) {
                stripeModule = new StripeModule();
            }
            // The same fallback applies to the feature flags, so the constructor receives a
            // non-null FeatureFlags from this path.
            if (featureFlags == null) {
                featureFlags = new FeatureFlags();
            }
            // Throws IllegalStateException naming AppComponent when appComponent(...) was never
            // called. There is no default for it, because every bridge provider class reads from
            // it.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // The argument order matches the constructor: module, flags, then the parent
            // component.
            return new PaymentComponentImpl(stripeModule, featureFlags, appComponent);
        }

        /**
         * Private, so Builder instances only come from PaymentComponent.builder().
         */
        private Builder() {}
    }

    /**
     * Holds one Provider field per dependency and implements the inject methods of
     * PaymentInjector. The fields use the raw Provider type, so every use in the inject helpers
     * casts the result to the type the screen expects. A binding of the wrong type therefore shows
     * up as ClassCastException at injection time, not when the component is built.
     */
    private static final class PaymentComponentImpl implements PaymentInjector {
        /**
         * Fields come in two shapes. A field ending in Factory holds an unscoped factory, and its
         * Provider twin wraps that factory in DoubleCheck, so the object is built once per
         * component and reused. A Provider field without a Factory twin holds an AppComponent
         * bridge, another factory result, or a DoubleCheck around a factory created inline.
         */
        private Provider subscriptionRouterProvider;
        private Provider linkRouterProvider;
        private Provider subscriptionInfoNavigatorFactory;
        private Provider subscriptionInfoNavigatorProvider;
        /**
         * Feeds the context-based mappers and formatters built in both initialize methods. Because
         * it is a bridge, each get() asks AppComponent again; only the DoubleCheck wrappers around
         * its consumers cache anything.
         */
        private Provider contextProvider;
        private Provider remoteConfigClientProvider;
        private Provider appSchedulersProvider;
        /**
         * One StripePaymentManager per component. The same instance reaches the renewal navigator,
         * several view models, the Stripe manager, and the settle and subscription screens
         * injected below.
         */
        private Provider stripePaymentManagerProvider;
        private Provider subscriptionRenewalNavigatorFactory;
        private Provider subscriptionRenewalNavigatorProvider;
        private Provider selectionStoreProvider;
        private Provider selectionViewModelProvider;
        private Provider applicationProvider;
        private Provider userBasicManagerProvider;
        private Provider subscriptionRepositoryProvider;
        private Provider subscriptionSuccessViewModelProvider;
        private Provider subscriptionStateViewModelProvider;
        private Provider planRepositoryProvider;
        private Provider subscriptionInfoViewModelProvider;
        private Provider subscriptionInfoFlowViewModelProvider;
        private Provider discountRepositoryProvider;
        private Provider sybebexRepositoryProvider;
        private Provider discountViewModelProvider;
        private Provider discountCodeViewModelProvider;
        private Provider payWeekRepositoryProvider;
        private Provider payDayRepositoryProvider;
        private Provider payScheduleViewModelProvider;
        private Provider subscriptionRenewalViewModelProvider;
        private Provider subscriptionRenewalRepositoryProvider;
        private Provider renewalCheckoutViewModelProvider;
        private Provider renewalViewModelProvider;
        private Provider deviceSettingManagerProvider;
        private Provider creditCardGenerationViewModelProvider;
        private Provider creditCardRepositoryProvider;
        private Provider userCreditCardManagerProvider;
        private Provider creditCardSaveViewModelProvider;
        private Provider creditCardStateViewModelProvider;
        private Provider stripeClientProvider;
        private Provider bankAccountGenerationViewModelProvider;
        private Provider bankAccountRepositoryProvider;
        private Provider userBankAccountManagerProvider;
        private Provider bankAccountSaveViewModelProvider;
        private Provider bankAccountStateViewModelProvider;
        private Provider remoteLinksProvider;
        private Provider paymentPostSettleViewModelProvider;
        private Provider paymentSettleSummaryViewModelProvider;
        private Provider remoteCounterProvider;
        private Provider paymentIntentRepositoryProvider;
        private Provider paymentSettleIntentViewModelProvider;
        private Provider analyticsTrackerProvider;
        private Provider offerRepositoryProvider;
        private Provider userSubscriptionManagerProvider;
        private Provider subscriptionPostViewModelProvider;
        private Provider subscriptionPostStepViewModelProvider;
        private Provider panelTitleMapperFactory;
        private Provider panelTitleMapperProvider;
        private Provider panelStateHolderProvider;
        private Provider panelPriceMapperFactory;
        private Provider panelPriceMapperProvider;
        private Provider panelDurationMapperFactory;
        private Provider panelDurationMapperProvider;
        private Provider panelFeaturesMapperFactory;
        private Provider panelFeaturesMapperProvider;
        private Provider panelFooterMapperFactory;
        private Provider panelFooterMapperProvider;
        private Provider planPanelViewModelProvider;
        private Provider localeFormatterProvider;
        private Provider planMessageStoreProvider;
        private Provider planMessageViewModelProvider;
        private Provider termsMapperFactory;
        private Provider termsMapperProvider;
        private Provider termsViewModelProvider;
        private Provider paymentPresenterProvider;
        private Provider paymentViewModelProvider;
        private Provider summaryStoreProvider;
        private Provider summaryViewModelProvider;
        private Provider dateFormatterFactory;
        private Provider dateFormatterProvider;
        private Provider dateViewModelProvider;
        private Provider recapTitleMapperFactory;
        private Provider recapTitleMapperProvider;
        private Provider recapAmountMapperFactory;
        private Provider recapAmountMapperProvider;
        private Provider recapDateMapperFactory;
        private Provider recapDateMapperProvider;
        private Provider recapViewModelProvider;
        private Provider deductRepositoryFactory;
        private Provider deductRepositoryProvider;
        private Provider deductViewModelProvider;
        private Provider cardHolderFieldProvider;
        private Provider featureFlagProvider;
        private Provider currentCreditCardFactory;
        private Provider currentCreditCardProvider;
        private Provider cardExpiryFieldProvider;
        private Provider cardCvcFieldFactory;
        private Provider cardCvcFieldProvider;
        private Provider cardNumberFieldProvider;
        private Provider stripeManagerProvider;
        private Provider cardFormViewModelProvider;
        private Provider settleButtonPresenterProvider;
        private Provider buttonLabelMapperFactory;
        private Provider buttonLabelMapperProvider;
        private Provider buttonHintMapperFactory;
        private Provider buttonHintMapperProvider;
        private Provider postSettleButtonViewModelProvider;
        private Provider statusMapperFactory;
        private Provider statusMapperProvider;
        private Provider statusViewModelProvider;
        /**
         * Maps each view model class to the provider that makes it. It is filled at the start of
         * initialize2 and read only by the view model factory.
         */
        private Provider viewModelMapProvider;
        /**
         * A single cached factory built over the map. Every inject helper that sets a view model
         * factory receives this same instance.
         */
        private Provider viewModelFactoryProvider;
        private Provider paymentRouterProvider;
        private Provider subscriptionPostNavigatorFactory;
        private Provider subscriptionPostNavigatorProvider;
        private Provider postSettleRouterProvider;
        private Provider settleRouterProvider;
        private Provider remoteUrlsProvider;
        private Provider subscriptionPostSettleNavigatorFactory;
        private Provider subscriptionPostSettleNavigatorProvider;
        private Provider paymentPaListRecurrentNavigatorFactory;
        private Provider paymentPaListRecurrentNavigatorProvider;
        private Provider paymentPostNavigatorFactory;
        private Provider paymentPostNavigatorProvider;
        private Provider paymentRecurrentNavigatorFactory;
        private Provider paymentRecurrentNavigatorProvider;
        private Provider paymentPostSettleNavigatorFactory;
        private Provider paymentPostSettleNavigatorProvider;
        private Provider cantPayAddCreditCardNavigatorFactory;
        private Provider cantPayAddCreditCardNavigatorProvider;
        private Provider creditCardHomeNavigatorFactory;
        private Provider creditCardHomeNavigatorProvider;
        private Provider bankAccountGenerationNavigatorFactory;
        private Provider bankAccountGenerationNavigatorProvider;
        private Provider creditCardGenerationNavigatorFactory;
        private Provider creditCardGenerationNavigatorProvider;
        private final PaymentComponentImpl paymentComponentImpl = this;
        /**
         * Kept so the inject helpers can fetch the analytics tracker straight from AppComponent.
         * The constructor assigns it before either initialize method runs.
         */
        private final AppComponent appComponent;

        /**
         * Sets the analytics tracker first, then the router, then the view model factory. If
         * AppComponent returns a null tracker, checkNotNullFromComponent throws
         * NullPointerException and the two later fields stay unset.
         */
        private CreditCardGenerationActivity injectCreditCardGenerationActivity(CreditCardGenerationActivity activity) {
            com.braredor.manager.analytics.ActivityAnalyticsInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            // The credit card generation navigator is cached, so repeated injections through this
            // component receive the same navigator object.
            com.braredor.feature.payment.creditcard.generation.CreditCardGenerationActivityInjector.injectRouter(activity, (PaymentActions) creditCardGenerationNavigatorProvider.get());
            com.braredor.feature.payment.creditcard.generation.CreditCardGenerationActivityInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return activity;
        }

        /**
         * Dialogs get the tracker twice, through the analytics injector and through
         * TransparentDialogInjector, and each step makes its own call to AppComponent. The third
         * step casts the credit card home navigator to BackPressListener and passes it to an
         * injector method named injectCreditCardRepository.
         */
        private CreditCardHomeDialog injectCreditCardHomeDialog(CreditCardHomeDialog dialog) {
            com.braredor.manager.analytics.DialogAnalyticsInjector.injectAnalyticsTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.widget.TransparentDialogInjector.setTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.dialog.CreditCardHomeDialogMembersInjector.injectCreditCardRepository(dialog, (BackPressListener) creditCardHomeNavigatorProvider.get());
            return dialog;
        }

        /**
         * Runs the same two tracker steps as the other dialogs, then sets the shared view model
         * factory; no navigator is injected here.
         */
        private CurrencyBankAccountDialog injectCurrencyBankAccountDialog(CurrencyBankAccountDialog dialog) {
            com.braredor.manager.analytics.DialogAnalyticsInjector.injectAnalyticsTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.widget.TransparentDialogInjector.setTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.dialog.CurrencyBankAccountDialogMembersInjector.injectViewModelFactory(dialog, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return dialog;
        }

        /**
         * Fragment variant: it sets only the tracker and the shared view model factory.
         */
        private PaymentListRecurrentFragment injectPaymentListRecurrentFragment(PaymentListRecurrentFragment fragment) {
            com.braredor.manager.analytics.FragmentAnalyticsInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.payment.recurrent.PaymentListRecurrentInjector.injectFragmentField(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * Reuses PaymentListRecurrentInjector for the view model factory. It then adds a
         * StopListener coordinator from the cached PA list navigator, which SearchFactory builds
         * from the payment router alone.
         */
        private PaymentPAListRecurrentFragment injectPaymentPAListRecurrentFragment(PaymentPAListRecurrentFragment fragment) {
            com.braredor.manager.analytics.FragmentAnalyticsInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.payment.recurrent.PaymentListRecurrentInjector.injectFragmentField(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            com.braredor.ui.payment.recurrent.PaymentPaListRecurrentInjector.injectCoordinator(fragment, (StopListener) paymentPaListRecurrentNavigatorProvider.get());
            return fragment;
        }

        /**
         * Sets no analytics tracker. The presenter slot gets the cached navigator from
         * ProfileEditFactory, cast to ClickListener, and the view model factory follows.
         */
        private PaymentPostActivity injectPaymentPostActivity(PaymentPostActivity activity) {
            com.braredor.feature.payment.payment.post.PaymentPostActivityInjector.injectPresenter(activity, (ClickListener) paymentPostNavigatorProvider.get());
            com.braredor.feature.payment.payment.post.PaymentPostActivityInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return activity;
        }

        /**
         * Runs four steps in order: the tracker, the view model factory, the component's single
         * StripePaymentManager, and the post-settle navigator as the delegate. The cast to
         * ItemSelectListener applies to a navigator that ChatFactory built from the settle router
         * and the link router.
         */
        private PaymentPostSettleFragment injectPaymentPostSettleFragment(PaymentPostSettleFragment fragment) {
            com.braredor.manager.analytics.FragmentAnalyticsInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.feature.payment.payment.post.settle.PaymentPostSettleFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            com.braredor.feature.payment.payment.post.settle.PaymentPostSettleFragmentInjector.injectStripePaymentManager(fragment, (com.braredor.manager.StripePaymentManager) stripePaymentManagerProvider.get());
            com.braredor.feature.payment.payment.post.settle.PaymentPostSettleFragmentInjector.injectDelegate(fragment, (ItemSelectListener) paymentPostSettleNavigatorProvider.get());
            return fragment;
        }

        /**
         * Sets no tracker. The coordinator comes from paymentRecurrentNavigatorProvider, the same
         * cached instance that the legacy payment fragment and the holiday activity receive below.
         */
        private PaymentRecurrentActivity injectPaymentRecurrentActivity(PaymentRecurrentActivity activity) {
            com.braredor.ui.payment.recurrent.PaymentRecurrentActivityInjector.injectCoordinator(activity, (PaymentCoordinator) paymentRecurrentNavigatorProvider.get());
            com.braredor.ui.payment.recurrent.PaymentRecurrentActivityInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return activity;
        }

        /**
         * Sets the tracker and the subscription info navigator, cast to ActivityResultActions, but
         * no view model factory.
         */
        private SubscriptionInfoActivity injectSubscriptionInfoActivity(SubscriptionInfoActivity activity) {
            com.braredor.manager.analytics.ActivityAnalyticsInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.feature.payment.subscription.info.SubscriptionInfoActivityInjector.injectInfoViewState(activity, (ActivityResultActions) subscriptionInfoNavigatorProvider.get());
            return activity;
        }

        /**
         * Sets no tracker. The Stripe manager here is the same instance the settle fragments get,
         * and the navigator comes from SubscriptionNavigatorFactory over the subscription and
         * payment routers.
         */
        private SubscriptionPostActivity injectSubscriptionPostActivity(SubscriptionPostActivity activity) {
            com.braredor.feature.payment.subscription.post.SubscriptionPostActivityInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            com.braredor.feature.payment.subscription.post.SubscriptionPostActivityInjector.injectStripePaymentManager(activity, (com.braredor.manager.StripePaymentManager) stripePaymentManagerProvider.get());
            com.braredor.feature.payment.subscription.post.SubscriptionPostActivityInjector.injectNavigator(activity, (coordinator.BoardCoordinator) subscriptionPostNavigatorProvider.get());
            return activity;
        }

        /**
         * Sets the tracker and the shared view model factory.
         */
        private SubscriptionPostPageMessageFragment injectSubscriptionPostPageMessageFragment(SubscriptionPostPageMessageFragment fragment) {
            com.braredor.manager.analytics.FragmentAnalyticsInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.feature.payment.subscription.post.page.message.SubscriptionPostMessageFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * Sets the tracker and the shared view model factory, through PlanFragmentMembersInjector.
         */
        private SubscriptionPostPagePlanFragment injectSubscriptionPostPagePlanFragment(SubscriptionPostPagePlanFragment fragment) {
            com.braredor.manager.analytics.FragmentAnalyticsInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.feature.payment.subscription.post.page.plan.PlanFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * Sets only the view model factory; this fragment receives no analytics tracker.
         */
        private SubscriptionPostPagePlanPageIntroFragment injectSubscriptionPostPagePlanPageIntroFragment(SubscriptionPostPagePlanPageIntroFragment fragment) {
            com.braredor.feature.payment.subscription.post.page.plan.page.intro.IntroFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * Like the intro page, this fragment receives only the view model factory.
         */
        private SubscriptionPostPagePlanPagePaymentFragment injectSubscriptionPostPagePlanPagePaymentFragment(SubscriptionPostPagePlanPagePaymentFragment fragment) {
            com.braredor.feature.payment.subscription.post.page.plan.page.payment.PaymentFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * Sets the tracker, the view model factory and the Stripe manager, then the settle
         * navigator cast to SubscriptionPostCoordinator. ConnectionFactory builds that navigator
         * from four router and URL providers.
         */
        private SubscriptionPostSettleFragment injectSubscriptionPostSettleFragment(SubscriptionPostSettleFragment fragment) {
            com.braredor.manager.analytics.FragmentAnalyticsInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.subscription.post.SubscriptionPostSettleFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            com.braredor.ui.subscription.post.SubscriptionPostSettleFragmentMembersInjector.injectManager(fragment, (com.braredor.manager.StripePaymentManager) stripePaymentManagerProvider.get());
            com.braredor.ui.subscription.post.SubscriptionPostSettleFragmentMembersInjector.injectSettlementConfig(fragment, (coordinator.SubscriptionPostCoordinator) subscriptionPostSettleNavigatorProvider.get());
            return fragment;
        }

        /**
         * Sets the tracker first, then the view model factory last. The navigator in between was
         * built from the subscription router and the cached StripePaymentManager.
         */
        private SubscriptionRenewalActivity injectSubscriptionRenewalActivity(SubscriptionRenewalActivity activity) {
            com.braredor.manager.analytics.ActivityAnalyticsInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.subscription.renewal.SubscriptionRenewalActivityMembersInjector.injectNavigator(activity, (SubscriptionResultActions) subscriptionRenewalNavigatorProvider.get());
            com.braredor.ui.subscription.renewal.SubscriptionRenewalActivityMembersInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return activity;
        }

        /**
         * Follows the dialog pattern: two tracker steps, then the view model factory.
         */
        private SubscriptionSuccessDialog injectSubscriptionSuccessDialog(SubscriptionSuccessDialog dialog) {
            com.braredor.manager.analytics.DialogAnalyticsInjector.injectAnalyticsTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.widget.TransparentDialogInjector.setTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.subscription.SubscriptionSuccessDialogMembersInjector.injectViewModelFactory(dialog, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return dialog;
        }

        /**
         * Runs the same dialog steps as above: two tracker steps and the shared view model
         * factory.
         */
        private SuppressBankAccountDialog injectSuppressBankAccountDialog(SuppressBankAccountDialog dialog) {
            com.braredor.manager.analytics.DialogAnalyticsInjector.injectAnalyticsTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.widget.TransparentDialogInjector.setTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.dialog.SuppressBankAccountDialogMembersInjector.injectViewModelFactory(dialog, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return dialog;
        }

        /**
         * First half of the graph setup. Each line reads fields assigned on earlier lines, so the
         * statements cannot be reordered freely. A factory's create(...) receives the field's
         * current value, and a field that is still null at that point is captured as null.
         */
        private void initialize(StripeModule stripeModule, FeatureFlags featureFlags, AppComponent appComponentParam) {
            // Bridges are cheap to create: they only store the component and call its accessor
            // when get() runs.
            subscriptionRouterProvider = new SubscriptionRouterProvider(appComponentParam);
            linkRouterProvider = new LinkRouterProvider(appComponentParam);
            // This navigator factory takes inject.DaggerProvider rather than Provider, so both
            // routers pass through daggerProvider. The link router is reused later by the settle
            // navigators and the credit card generation navigator.
            subscriptionInfoNavigatorFactory = SubscriptionResultNavigatorFactory.create(daggerProvider(subscriptionRouterProvider), daggerProvider(linkRouterProvider));
            // Cached, so the subscription info activity gets one navigator per component.
            subscriptionInfoNavigatorProvider = DoubleCheck.provider(subscriptionInfoNavigatorFactory);
            contextProvider = new ContextProvider(appComponentParam);
            remoteConfigClientProvider = new RemoteConfigClientProvider(appComponentParam);
            appSchedulersProvider = new AppSchedulersProvider(appComponentParam);
            // Built once per component from the module, the context, the remote config client and
            // the provider held in appSchedulersProvider. That provider's get() returns a
            // PaymentIntentRepository2 from AppComponent.schedulers().
            stripePaymentManagerProvider = DoubleCheck.provider(stripe.StripePaymentManagerFactory.create(stripeModule, contextProvider, remoteConfigClientProvider, appSchedulersProvider));
            // Passes the cached StripePaymentManager through daggerProvider, so the renewal
            // navigator sees the same manager as the other users.
            subscriptionRenewalNavigatorFactory = SubscriptionResultNavigator2Factory.create(daggerProvider(subscriptionRouterProvider), daggerProvider(stripePaymentManagerProvider));
            subscriptionRenewalNavigatorProvider = DoubleCheck.provider(subscriptionRenewalNavigatorFactory);
            // Cached: every consumer of selectionStoreProvider receives one store object per
            // component.
            selectionStoreProvider = DoubleCheck.provider(com.braredor.kmm.feature.payment.subscription.post.page.plan.page.SubscriptionPlanPageFactory_Factory.create());
            selectionViewModelProvider = h8.PlanPageViewModel_Factory.create(selectionStoreProvider);
            applicationProvider = new ApplicationProvider(appComponentParam);
            userBasicManagerProvider = new UserBasicManagerProvider(appComponentParam);
            subscriptionRepositoryProvider = new SubscriptionRepositoryProvider(appComponentParam);
            // Both success view models share the application bridge and the subscription
            // repository bridge; only this first one also needs the user basic manager.
            subscriptionSuccessViewModelProvider = com.braredor.model.viewmodel.subscription.success.SuccessViewModelFactory.create(applicationProvider, userBasicManagerProvider, subscriptionRepositoryProvider);
            subscriptionStateViewModelProvider = com.braredor.model.viewmodel.subscription.success.SuccessFactory.create(applicationProvider, subscriptionRepositoryProvider);
            planRepositoryProvider = new PlanRepositoryProvider(appComponentParam);
            // This provider is stored under SubscriptionStatusViewModel and gets plans,
            // subscriptions and the provider named appSchedulersProvider. The provider on the next
            // line, stored under SubscriptionInfoViewModel, takes the application instead of that
            // last input.
            subscriptionInfoViewModelProvider = com.braredor.model.viewmodel.subscription.info.SubscriptionInfoFactory.create(planRepositoryProvider, subscriptionRepositoryProvider, appSchedulersProvider);
            subscriptionInfoFlowViewModelProvider = com.braredor.model.viewmodel.subscription.info.SubscriptionInfoAppFactory.create(applicationProvider, planRepositoryProvider, subscriptionRepositoryProvider);
            discountRepositoryProvider = new DiscountRepositoryProvider(appComponentParam);
            sybebexRepositoryProvider = new SybebexRepositoryProvider(appComponentParam);
            // Stored under SybebexPaymentViewModel in initialize2. It combines the discount
            // repository, the sybebex repository and the cached Stripe payment manager.
            discountViewModelProvider = ApplicationViewModelProvider.create(applicationProvider, discountRepositoryProvider, sybebexRepositoryProvider, stripePaymentManagerProvider);
            // Stored under DiscountViewModel; it needs only the discount repository.
            discountCodeViewModelProvider = DiscountFactory.create(discountRepositoryProvider);
            payWeekRepositoryProvider = new PayWeekRepositoryProvider(appComponentParam);
            payDayRepositoryProvider = new PayDayRepositoryProvider(appComponentParam);
            // Stored under PayScheduleViewModel and built from the pay week and pay day
            // repositories.
            payScheduleViewModelProvider = PairViewModelProvider.create(payWeekRepositoryProvider, payDayRepositoryProvider);
            // For the three renewal providers, the field names and the map keys cross over. This
            // one is stored under RenewalViewModel, renewalCheckoutViewModelProvider under
            // SubscriptionRenewalViewModel, and renewalViewModelProvider under
            // RenewalCheckoutViewModel, so trace through the map to see which view model a screen
            // gets.
            subscriptionRenewalViewModelProvider = com.braredor.model.viewmodel.subscription.renewal.RenewalRepositoryFactory.create(applicationProvider);
            subscriptionRenewalRepositoryProvider = new SubscriptionRenewalRepositoryProvider(appComponentParam);
            // This provider and the next one both use the renewal repository and the cached Stripe
            // payment manager; only this one also reads plans.
            renewalCheckoutViewModelProvider = com.braredor.model.viewmodel.subscription.renewal.RenewalViewModelFactory.create(planRepositoryProvider, subscriptionRenewalRepositoryProvider, stripePaymentManagerProvider);
            renewalViewModelProvider = com.braredor.model.viewmodel.subscription.renewal.RenewalFactory.create(subscriptionRenewalRepositoryProvider, stripePaymentManagerProvider);
            // Needed in both halves of the setup: the card CVC field, the card form view model and
            // the SettleViewModel map entry all read it.
            deviceSettingManagerProvider = new DeviceSettingManagerProvider(appComponentParam);
            creditCardRepositoryProvider = new CreditCardRepositoryProvider(appComponentParam);
            userCreditCardManagerProvider = new UserCreditCardManagerProvider(appComponentParam);
            // The save variant also needs the user credit card manager, and both variants read the
            // credit card repository and the application. This one is keyed as
            // CreditCardGenerationViewModel and the next as CreditCardGenerationViewModel2.
            creditCardSaveViewModelProvider = com.braredor.feature.payment.creditcard.generation.CreditCardGenerationViewModelFactory.create(creditCardRepositoryProvider, userCreditCardManagerProvider, applicationProvider);
            creditCardStateViewModelProvider = com.braredor.feature.payment.creditcard.generation.CreditCardGenerationStateFactory.create(creditCardRepositoryProvider, applicationProvider);
            // One Stripe client per component, built from the module and the context. Only the
            // bank account generation view model on the next line uses it.
            stripeClientProvider = DoubleCheck.provider(stripe.StripeClientFactory.create(stripeModule, contextProvider));
            // Stored under BankAccountGenerationViewModel3 in the view model map.
            bankAccountGenerationViewModelProvider = com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationHelperFactory.create(stripeClientProvider, applicationProvider);
            bankAccountRepositoryProvider = new BankAccountRepositoryProvider(appComponentParam);
            userBankAccountManagerProvider = new UserBankAccountManagerProvider(appComponentParam);
            // The save provider is keyed as BankAccountGenerationViewModel, and the state provider
            // on the next line as BankAccountGenerationViewModel2.
            bankAccountSaveViewModelProvider = com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationViewModelFactory.create(bankAccountRepositoryProvider, userBankAccountManagerProvider, applicationProvider);
            bankAccountStateViewModelProvider = com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationDualFactory.create(bankAccountRepositoryProvider, applicationProvider);
            // RemoteLinksProvider yields a RemoteCounter from AppComponent.remoteLinks().
            // RemoteCounterProvider, two lines down, yields a RemoteUrls from remoteCounter().
            remoteLinksProvider = new RemoteLinksProvider(appComponentParam);
            // Takes seven providers, among them the cached StripePaymentManager and the remote
            // links bridge, and is stored under PaymentSettleViewModel.
            paymentPostSettleViewModelProvider = com.braredor.feature.payment.payment.post.settle.PaymentPostSettleMainFactory.create(sybebexRepositoryProvider, appSchedulersProvider, creditCardRepositoryProvider, userCreditCardManagerProvider, stripePaymentManagerProvider, remoteLinksProvider, applicationProvider);
            remoteCounterProvider = new RemoteCounterProvider(appComponentParam);
            // Its get() returns ApiErrorMessages from AppComponent.paymentIntentRepository(). The
            // settle snack view model and the SettleViewModel map entry use it.
            paymentIntentRepositoryProvider = new PaymentIntentRepositoryProvider(appComponentParam);
            // A second route to the tracker. The subscription post view model gets it through this
            // bridge, while the inject helpers call appComponent.analyticsTracker() directly; both
            // reach the same accessor.
            analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
            offerRepositoryProvider = new OfferRepositoryProvider(appComponentParam);
            userSubscriptionManagerProvider = new UserSubscriptionManagerProvider(appComponentParam);
            // Stored under SubscriptionPostProxy. The SubscriptionPostViewModel key goes to the
            // application-only provider on the next line.
            subscriptionPostViewModelProvider = com.braredor.feature.payment.subscription.post.SubscriptionPostViewModelFactory.create(analyticsTrackerProvider, offerRepositoryProvider, subscriptionRenewalRepositoryProvider, appSchedulersProvider, creditCardRepositoryProvider, userCreditCardManagerProvider, userBasicManagerProvider, userSubscriptionManagerProvider, stripePaymentManagerProvider, applicationProvider);
            subscriptionPostStepViewModelProvider = com.braredor.feature.payment.subscription.post.SubscriptionPostApplicationFactory.create(applicationProvider);
            // Context mappers for the plan panel. Each factory is wrapped in DoubleCheck, so
            // whatever PlanPanelViewModel_Factory draws from these providers is one object per
            // component.
            panelTitleMapperFactory = app.ui.errorpanel.ContextErrorPanelFactory_Factory.create(contextProvider);
            panelTitleMapperProvider = DoubleCheck.provider(panelTitleMapperFactory);
            // Needs no inputs and is cached like the mappers around it.
            panelStateHolderProvider = DoubleCheck.provider(panelloading.AddonProvider_Factory.create());
            panelPriceMapperFactory = app.subscription.ui2.ContextPlanPanelProvider_Factory.create(contextProvider);
            panelPriceMapperProvider = DoubleCheck.provider(panelPriceMapperFactory);
            panelDurationMapperFactory = app.subscription.postpage.ContextPlanPanelProvider_Factory.create(contextProvider);
            panelDurationMapperProvider = DoubleCheck.provider(panelDurationMapperFactory);
            // contextProvider::get is a bound method reference, so contextProvider is read at this
            // line and must already be non-null, or this line throws NullPointerException. Each
            // later call of the reference asks AppComponent for the context again.
            panelFeaturesMapperFactory = app.ui.format.ManagerFactory.create(contextProvider::get);
            panelFeaturesMapperProvider = DoubleCheck.provider(panelFeaturesMapperFactory);
            panelFooterMapperFactory = app.menu.driver.DriverMenuEntry_Factory.create(contextProvider);
            panelFooterMapperProvider = DoubleCheck.provider(panelFooterMapperFactory);
            // Receives the five cached mappers and the cached state holder, in this argument
            // order.
            planPanelViewModelProvider = com.braredor.feature.payment.subscription.post.page.plan.panel.PlanPanelViewModel_Factory.create(panelTitleMapperProvider, panelStateHolderProvider, panelPriceMapperProvider, panelDurationMapperProvider, panelFeaturesMapperProvider, panelFooterMapperProvider);
            // Its get() returns a store.PostPageController from AppComponent.localeFormatter().
            localeFormatterProvider = new LocaleFormatterProvider(appComponentParam);
            // A cached store shared by every post page view model built from the next line's
            // factory.
            planMessageStoreProvider = DoubleCheck.provider(com.braredor.kmm.feature.payment.subscription.post.page.PostPageNavigator_Factory.create());
            planMessageViewModelProvider = subscriptionpage.SubscriptionPostPageViewModel_Factory.create(localeFormatterProvider, planMessageStoreProvider);
            termsMapperFactory = jalnovan.JalnoVanWordingProvider_Factory.create(contextProvider);
            termsMapperProvider = DoubleCheck.provider(termsMapperFactory);
            // The terms view model factory draws on one cached wording provider.
            termsViewModelProvider = jalnovan.JalnoVanViewModel_Factory.create(termsMapperProvider);
            // The cached presenter is the first of seven inputs to PaymentViewModel. The rest are
            // repository, manager and config bridges, plus the Stripe payment manager.
            paymentPresenterProvider = DoubleCheck.provider(com.braredor.feature.payment.subscription.post.page.plan.page.payment.PaymentFactoryImpl_Factory.create());
            paymentViewModelProvider = com.braredor.feature.payment.subscription.post.page.plan.page.payment.PaymentViewModel_Factory.create(paymentPresenterProvider, sybebexRepositoryProvider, appSchedulersProvider, creditCardRepositoryProvider, userCreditCardManagerProvider, stripePaymentManagerProvider, remoteConfigClientProvider);
            summaryStoreProvider = DoubleCheck.provider(ui.board.subscription.SubscriptionPostBoardProvider.instance());
            summaryViewModelProvider = ui.board.subscription.SubscriptionPostBoardProviderFactory.create(summaryStoreProvider);
            dateFormatterFactory = f8.NextMessageProvider_Factory.create(contextProvider);
            dateFormatterProvider = DoubleCheck.provider(dateFormatterFactory);
            dateViewModelProvider = f8.NextMessageViewModel_Factory.create(dateFormatterProvider);
            // Each of the three recap formatters is cached, and RecapViewModel_Factory receives
            // them in title, amount, date order.
            recapTitleMapperFactory = app.display.AmountFormatter_Factory.create(contextProvider);
            recapTitleMapperProvider = DoubleCheck.provider(recapTitleMapperFactory);
            recapAmountMapperFactory = app.summary.SummaryFormatter_Factory.create(contextProvider);
            recapAmountMapperProvider = DoubleCheck.provider(recapAmountMapperFactory);
            recapDateMapperFactory = link.text.LinkTextProvider_Factory.create(contextProvider);
            recapDateMapperProvider = DoubleCheck.provider(recapDateMapperFactory);
            recapViewModelProvider = recap.RecapViewModel_Factory.create(recapTitleMapperProvider, recapAmountMapperProvider, recapDateMapperProvider);
            // Caches the deduct repository, so the providers passed to DeductViewModel's factory
            // return one instance.
            deductRepositoryFactory = com.braredor.feature.payment.common.deduct.DeductFactory.create(contextProvider);
            deductRepositoryProvider = DoubleCheck.provider(deductRepositoryFactory);
            deductViewModelProvider = com.braredor.feature.payment.common.deduct.DeductRepositoryFactory.create(deductRepositoryProvider);
            // The card form inputs start here. The holder, current card, expiry, CVC and number
            // providers are each cached before cardFormViewModelProvider consumes them.
            cardHolderFieldProvider = DoubleCheck.provider(app.payment.creditcard2.CreditCardAddDataMapper_Factory.create());
            // Exposes the FeatureFlags instance chosen by the builder. It must come before the
            // current credit card factory, its only user.
            featureFlagProvider = FeatureFlagFactory.create(featureFlags);
            currentCreditCardFactory = com.braredor.feature.payment.common.creditcard.current.CurrentCreditCardFactory.create(contextProvider, featureFlagProvider);
            currentCreditCardProvider = DoubleCheck.provider(currentCreditCardFactory);
            cardExpiryFieldProvider = DoubleCheck.provider(creditcardsource.CreditCardDataSource_Factory.create());
            cardCvcFieldFactory = app.device.DeviceManagerFactory.create(contextProvider, deviceSettingManagerProvider);
            cardCvcFieldProvider = DoubleCheck.provider(cardCvcFieldFactory);
            cardNumberFieldProvider = DoubleCheck.provider(com.braredor.feature.payment.common.creditcard.number.CardNumberFieldFactory.getInstance());
            // Built from the module and the cached StripePaymentManager, so it receives the same
            // manager as the screens.
            stripeManagerProvider = DoubleCheck.provider(stripe.StripeManagerFactory.create(stripeModule, stripePaymentManagerProvider));
            // Takes seven inputs, including the uncached device setting bridge, and is stored
            // under app.payment.creditcard.CreditCardViewModel.
            cardFormViewModelProvider = app.payment.creditcard.CreditCardViewModel_Factory.create(cardHolderFieldProvider, currentCreditCardProvider, cardExpiryFieldProvider, cardCvcFieldProvider, cardNumberFieldProvider, stripeManagerProvider, deviceSettingManagerProvider);
            // Created here but consumed only by the post-settle button view model in initialize2,
            // one reason initialize must run first.
            settleButtonPresenterProvider = DoubleCheck.provider(com.braredor.kmm.feature.payment.subscription.post.page.settle.button.SettleButtonFactory_Factory.create());
        }

        /**
         * Second half of the graph setup. It reads contextProvider, settleButtonPresenterProvider,
         * paymentIntentRepositoryProvider, linkRouterProvider, userCreditCardManagerProvider and
         * the view model providers from initialize, so it must run after initialize; the
         * constructor keeps that order.
         */
        private void initialize2(StripeModule stripeModule, FeatureFlags featureFlags, AppComponent appComponentParam) {
            buttonLabelMapperFactory = messages.ContextMessageSource_Factory.create(contextProvider);
            buttonLabelMapperProvider = DoubleCheck.provider(buttonLabelMapperFactory);
            buttonHintMapperFactory = app.ui.feedbackwording.FeedbackWordingHolder_Factory.create(contextProvider);
            buttonHintMapperProvider = DoubleCheck.provider(buttonHintMapperFactory);
            // Takes the cached presenter from initialize and the two cached context mappers just
            // above.
            postSettleButtonViewModelProvider = com.braredor.feature.payment.subscription.post.page.settle.button.PostSettleButtonViewModel_Factory.create(settleButtonPresenterProvider, buttonLabelMapperProvider, buttonHintMapperProvider);
            statusMapperFactory = app.settle.snack.ContextSettleSnackFactory_Factory.create(contextProvider);
            statusMapperProvider = DoubleCheck.provider(statusMapperFactory);
            // The snack view model reads the ApiErrorMessages bridge and its own cached context
            // factory.
            statusViewModelProvider = app.settle.snack.SettleSnackViewModel_Factory.create(paymentIntentRepositoryProvider, statusMapperProvider);
            // Keys are Class objects, so the BoardViewModel classes in ui.board.subscription and
            // in messageboard.viewmodel are separate entries. The builder(...) argument sizes the
            // builder. Several entries use input-free factories created inline and cast to raw
            // Provider. The SettleViewModel and PaymentSettleViewModel2 factories are built inline
            // from providers set earlier.
            viewModelMapProvider = MapProviderFactory.builder(43).put(h8.PlanPageViewModel.class, selectionViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.success.SubscriptionSuccessViewModel.class, subscriptionSuccessViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.success.SubscriptionStateViewModel.class, subscriptionStateViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.info.SubscriptionStatusViewModel.class, subscriptionInfoViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.info.SubscriptionInfoViewModel.class, subscriptionInfoFlowViewModelProvider)
                    .put(SybebexPaymentViewModel.class, discountViewModelProvider).put(DiscountViewModel.class, discountCodeViewModelProvider)
                    .put(PayScheduleViewModel.class, payScheduleViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.renewal.RenewalViewModel.class, subscriptionRenewalViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.renewal.SubscriptionRenewalViewModel.class, renewalCheckoutViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.renewal.RenewalCheckoutViewModel.class, renewalViewModelProvider)
                    .put(com.braredor.feature.payment.creditcard.generation.CreditCardGenerationViewModel.class, creditCardSaveViewModelProvider)
                    .put(com.braredor.feature.payment.creditcard.generation.CreditCardGenerationViewModel2.class, creditCardStateViewModelProvider)
                    .put(com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationViewModel3.class, bankAccountGenerationViewModelProvider)
                    .put(com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationViewModel.class, bankAccountSaveViewModelProvider)
                    .put(com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationViewModel2.class, bankAccountStateViewModelProvider)
                    .put(com.braredor.model.viewmodel.EventFlowViewModel.class, (Provider) com.braredor.model.viewmodel.SingletonViewModelProvider.getInstance())
                    .put(com.braredor.model.viewmodel.CurrencyViewModel.class, (Provider) com.braredor.model.viewmodel.CurrencyViewModel_Factory.create())
                    .put(com.braredor.model.viewmodel.SuppressBankAccountViewModel.class, (Provider) com.braredor.model.viewmodel.SuppressBankAccountViewModel_Factory.create())
                    .put(com.braredor.feature.payment.payment.post.settle.PaymentSettleViewModel.class, paymentPostSettleViewModelProvider)
                    .put(com.braredor.feature.payment.payment.post.settle.SettleViewModel.class, com.braredor.feature.payment.payment.post.settle.PaymentPostSettleRepositoryFactory.create(stripePaymentManagerProvider, remoteCounterProvider, remoteLinksProvider, deviceSettingManagerProvider, applicationProvider, paymentIntentRepositoryProvider))
                    .put(com.braredor.feature.payment.payment.post.settle.PaymentSettleViewModel2.class, com.braredor.feature.payment.payment.post.settle.PaymentPostSettleHelperFactory.create(sybebexRepositoryProvider, creditCardRepositoryProvider, appSchedulersProvider))
                    .put(com.braredor.feature.payment.subscription.post.SubscriptionPostProxy.class, subscriptionPostViewModelProvider)
                    .put(com.braredor.feature.payment.subscription.post.SubscriptionPostViewModel.class, subscriptionPostStepViewModelProvider)
                    .put(com.braredor.feature.payment.subscription.post.page.plan.panel.PlanPanelViewModel.class, planPanelViewModelProvider)
                    .put(com.braredor.feature.payment.subscription.post.page.plan.page.intro.IntroViewModel.class,
                    (Provider) com.braredor.feature.payment.subscription.post.page.plan.page.intro.IntroViewModel_Factory.create()).put(subscriptionpage.SubscriptionPostPageViewModel.class, planMessageViewModelProvider)
                    .put(jalnovan.JalnoVanViewModel.class, termsViewModelProvider)
                    .put(com.braredor.feature.payment.subscription.post.page.plan.page.payment.PaymentViewModel.class, paymentViewModelProvider)
                    .put(ui.board.subscription.BoardViewModel.class, summaryViewModelProvider).put(planboard.PlanViewModel.class, (Provider) planboard.PlanViewModel_Factory.create()).put(f8.NextMessageViewModel.class, dateViewModelProvider).put(exit.ExitViewModel.class, (Provider) exit.ExitViewModel_Factory.create())
                    .put(analytics.AnalyticsViewModel.class, (Provider) analytics.AnalyticsViewModel_Factory.create()).put(recap.RecapViewModel.class, recapViewModelProvider)
                    .put(com.braredor.feature.payment.common.deduct.DeductViewModel.class, deductViewModelProvider).put(app.payment.creditcard.CreditCardViewModel.class, cardFormViewModelProvider)
                    .put(com.braredor.feature.payment.subscription.post.page.settle.button.PostSettleButtonViewModel.class, postSettleButtonViewModelProvider)
                    .put(board.SettleBoardViewModel.class, (Provider) board.SettleBoardViewModel_Factory.create())
                    .put(com.braredor.feature.payment.subscription.post.payment.SubscriptionPostPaymentViewModel.class,
                    (Provider) com.braredor.feature.payment.subscription.post.payment.SubscriptionPostPaymentViewModel_Factory.create()).put(messageboard.viewmodel.BoardViewModel.class, (Provider) messageboard.viewmodel.BoardViewModelFactory.getInstance())
                    .put(app.settle.snack.SettleSnackViewModel.class, statusViewModelProvider).build();
            // One cached factory over the map. To add a view model, create its provider above and
            // add a put(...) line; a class with no entry is absent from the map this factory
            // receives.
            viewModelFactoryProvider = DoubleCheck.provider(app.di20.MapFactory.create(viewModelMapProvider));
            // Created at this point because only the navigators below use the payment router.
            paymentRouterProvider = new PaymentRouterProvider(appComponentParam);
            // SubscriptionNavigatorFactory takes inject.DaggerProvider, which is why the routers
            // are wrapped here. ConnectionFactory and most factories below take the providers
            // directly.
            subscriptionPostNavigatorFactory = SubscriptionNavigatorFactory.create(daggerProvider(subscriptionRouterProvider), daggerProvider(paymentRouterProvider));
            subscriptionPostNavigatorProvider = DoubleCheck.provider(subscriptionPostNavigatorFactory);
            postSettleRouterProvider = new PostSettleRouterProvider(appComponentParam);
            settleRouterProvider = new SettleRouterProvider(appComponentParam);
            remoteUrlsProvider = new RemoteUrlsProvider(appComponentParam);
            // Combines the post-settle router, the settle router, the link router and the remote
            // URLs. The result is cached on the next line and injected into
            // SubscriptionPostSettleFragment.
            subscriptionPostSettleNavigatorFactory = ConnectionFactory.create(postSettleRouterProvider, settleRouterProvider, linkRouterProvider, remoteUrlsProvider);
            subscriptionPostSettleNavigatorProvider = DoubleCheck.provider(subscriptionPostSettleNavigatorFactory);
            paymentPaListRecurrentNavigatorFactory = SearchFactory.create(paymentRouterProvider);
            paymentPaListRecurrentNavigatorProvider = DoubleCheck.provider(paymentPaListRecurrentNavigatorFactory);
            // The post navigator and the recurrent navigator come from the same factory with the
            // same inputs, but each has its own DoubleCheck cache. PaymentPostActivity therefore
            // gets a different navigator object from the recurrent activity and the legacy payment
            // screens.
            paymentPostNavigatorFactory = ProfileEditFactory.create(paymentRouterProvider, userCreditCardManagerProvider);
            paymentPostNavigatorProvider = DoubleCheck.provider(paymentPostNavigatorFactory);
            paymentRecurrentNavigatorFactory = ProfileEditFactory.create(paymentRouterProvider, userCreditCardManagerProvider);
            paymentRecurrentNavigatorProvider = DoubleCheck.provider(paymentRecurrentNavigatorFactory);
            // Built from the settle router and the link router; PaymentPostSettleFragment receives
            // the result as its delegate.
            paymentPostSettleNavigatorFactory = ChatFactory.create(settleRouterProvider, linkRouterProvider);
            paymentPostSettleNavigatorProvider = DoubleCheck.provider(paymentPostSettleNavigatorFactory);
            // Single-router navigators for the dialogs and the bank account screen, each cached
            // separately.
            cantPayAddCreditCardNavigatorFactory = UploadFactory.create(paymentRouterProvider);
            cantPayAddCreditCardNavigatorProvider = DoubleCheck.provider(cantPayAddCreditCardNavigatorFactory);
            creditCardHomeNavigatorFactory = SettingsFactory.create(paymentRouterProvider);
            creditCardHomeNavigatorProvider = DoubleCheck.provider(creditCardHomeNavigatorFactory);
            bankAccountGenerationNavigatorFactory = OrderFactory.create(paymentRouterProvider);
            bankAccountGenerationNavigatorProvider = DoubleCheck.provider(bankAccountGenerationNavigatorFactory);
            // Takes both routers as DaggerProvider; the result becomes the router of the credit
            // card generation activity.
            creditCardGenerationNavigatorFactory = PaymentNavigatorFactory.create(daggerProvider(paymentRouterProvider), daggerProvider(linkRouterProvider));
            creditCardGenerationNavigatorProvider = DoubleCheck.provider(creditCardGenerationNavigatorFactory);
        }

        /**
         * Sets the tracker first. The presenter slot then gets the bank account navigator from
         * OrderFactory, cast to ShareListener, and the view model factory follows.
         */
        private BankAccountGenerationActivity injectBankAccountGenerationActivity(BankAccountGenerationActivity activity) {
            com.braredor.manager.analytics.ActivityAnalyticsInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationInjector.injectPresenter(activity, (ShareListener) bankAccountGenerationNavigatorProvider.get());
            com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return activity;
        }

        /**
         * Runs two tracker steps. It then casts the navigator from UploadFactory to ReloadListener
         * and passes it to an injector method named injectCreditCardRepository; no view model
         * factory is set.
         */
        private CantPayAddCreditCardDialog injectCantPayAddCreditCardDialog(CantPayAddCreditCardDialog dialog) {
            com.braredor.manager.analytics.DialogAnalyticsInjector.injectAnalyticsTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.widget.TransparentDialogInjector.setTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.dialog.CantPayAddCreditCardDialogMembersInjector.injectCreditCardRepository(dialog, (ReloadListener) cantPayAddCreditCardNavigatorProvider.get());
            return dialog;
        }

        /**
         * Standard dialog steps: both tracker setters, then the shared view model factory.
         */
        private ConfirmBankAccountDialog injectConfirmBankAccountDialog(ConfirmBankAccountDialog dialog) {
            com.braredor.manager.analytics.DialogAnalyticsInjector.injectAnalyticsTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.widget.TransparentDialogInjector.setTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.dialog.ConfirmBankAccountDialogMembersInjector.injectViewModelFactory(dialog, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return dialog;
        }

        /**
         * Each override only delegates to its private helper and discards the returned instance.
         */
        @Override
        public void inject(PaymentPostSettleFragment fragment) {
            injectPaymentPostSettleFragment(fragment);
        }

        @Override
        public void inject(SubscriptionPostSettleFragment fragment) {
            injectSubscriptionPostSettleFragment(fragment);
        }

        @Override
        public void inject(CreditCardHomeDialog dialog) {
            injectCreditCardHomeDialog(dialog);
        }

        @Override
        public void inject(SubscriptionInfoActivity activity) {
            injectSubscriptionInfoActivity(activity);
        }

        @Override
        public void inject(SubscriptionRenewalActivity activity) {
            injectSubscriptionRenewalActivity(activity);
        }

        @Override
        public void inject(SubscriptionPostActivity activity) {
            injectSubscriptionPostActivity(activity);
        }

        @Override
        public void inject(CantPayAddCreditCardDialog dialog) {
            injectCantPayAddCreditCardDialog(dialog);
        }

        @Override
        public void inject(CurrencyBankAccountDialog dialog) {
            injectCurrencyBankAccountDialog(dialog);
        }

        @Override
        public void inject(PaymentListRecurrentFragment fragment) {
            injectPaymentListRecurrentFragment(fragment);
        }

        @Override
        public void inject(SuppressBankAccountDialog dialog) {
            injectSuppressBankAccountDialog(dialog);
        }

        @Override
        public void inject(PaymentRecurrentActivity activity) {
            injectPaymentRecurrentActivity(activity);
        }

        @Override
        public void inject(BankAccountGenerationActivity activity) {
            injectBankAccountGenerationActivity(activity);
        }

        @Override
        public void inject(SubscriptionPostPageMessageFragment fragment) {
            injectSubscriptionPostPageMessageFragment(fragment);
        }

        @Override
        public void inject(SubscriptionSuccessDialog dialog) {
            injectSubscriptionSuccessDialog(dialog);
        }

        @Override
        public void inject(SubscriptionPostPagePlanPageIntroFragment fragment) {
            injectSubscriptionPostPagePlanPageIntroFragment(fragment);
        }

        @Override
        public void inject(ConfirmBankAccountDialog dialog) {
            injectConfirmBankAccountDialog(dialog);
        }

        @Override
        public void inject(CreditCardGenerationActivity activity) {
            injectCreditCardGenerationActivity(activity);
        }

        @Override
        public void inject(PaymentPostActivity activity) {
            injectPaymentPostActivity(activity);
        }

        @Override
        public void inject(SubscriptionPostPagePlanFragment fragment) {
            injectSubscriptionPostPagePlanFragment(fragment);
        }

        @Override
        public void inject(PaymentPAListRecurrentFragment fragment) {
            injectPaymentPAListRecurrentFragment(fragment);
        }

        @Override
        public void inject(SubscriptionPostPagePlanPagePaymentFragment fragment) {
            injectSubscriptionPostPagePlanPagePaymentFragment(fragment);
        }

        // The legacy punctual / holiday payment: the view model factory, and the recurrent page's navigator
        @Override
        public void inject(com.braredor.ui.payment.PaymentFragment fragment) {
            // Unlike the other screens, this one has its fields written directly instead of
            // through an injector helper. The view model factory is the same cached object the
            // other screens get.
            fragment.mViewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
            // PaymentRecurrentActivity receives this same cached navigator; the cast throws
            // ClassCastException if the navigator does not implement PaymentCoordinator.
            fragment.coordinator = (PaymentCoordinator) paymentRecurrentNavigatorProvider.get();
        }

        @Override
        public void inject(com.braredor.ui.payment.holidaypuntual.PaymentHolidayPunctualActivity activity) {
            // The same two assignments as the payment fragment, so both legacy screens share the
            // factory and the recurrent navigator.
            activity.mViewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
            activity.coordinator = (PaymentCoordinator) paymentRecurrentNavigatorProvider.get();
        }

        /** The navigator factories take inject.DaggerProvider: a view of the given provider. */
        private static inject.DaggerProvider daggerProvider(Provider provider) {
            // The lambda calls provider.get() on each use instead of holding a value. A
            // DoubleCheck provider passed in keeps its once-per-component caching, and a bridge
            // keeps asking AppComponent.
            return provider::get;
        }

        /**
         * Reached only from Builder.build(), which has already replaced a null module and null
         * flags and checked the parent component.
         */
        private PaymentComponentImpl(StripeModule stripeModule, FeatureFlags featureFlags, AppComponent appComponentParam) {
            // Assigned before initialization so the field is ready for the inject helpers; the
            // initialize methods read the parameter, not this field.
            appComponent = appComponentParam;
            // initialize must come first, because initialize2 reads providers that it creates,
            // such as contextProvider and settleButtonPresenterProvider.
            initialize(stripeModule, featureFlags, appComponentParam);
            initialize2(stripeModule, featureFlags, appComponentParam);
        }

        /**
         * Bridge classes: each stores the AppComponent and, on every get(), calls one accessor and
         * passes the result through checkNotNullFromComponent. That call throws
         * NullPointerException when AppComponent returns null. None of them caches, so caching
         * comes only from the DoubleCheck wrappers around their consumers.
         */
        private static final class SubscriptionRouterProvider implements Provider<app.navigation2.ChatNavigator> {
            private final AppComponent appComponent;

            SubscriptionRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.navigation2.ChatNavigator get() {
                // Returns a ChatNavigator from subscriptionRouter(); it feeds the subscription
                // info, renewal and post navigators.
                return Preconditions.checkNotNullFromComponent(appComponent.subscriptionRouter());
            }
        }

        private static final class LinkRouterProvider implements Provider<app.intent.RoadSolver> {
            private final AppComponent appComponent;

            LinkRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.intent.RoadSolver get() {
                // Returns a RoadSolver from linkRouter(), used by four navigator factories.
                return Preconditions.checkNotNullFromComponent(appComponent.linkRouter());
            }
        }

        private static final class ContextProvider implements Provider<Context> {
            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                // Returns the Context from context(), read by many factories and by the method
                // reference in initialize.
                return Preconditions.checkNotNullFromComponent(appComponent.context());
            }
        }

        private static final class RemoteConfigClientProvider implements Provider<com.braredor.kmm.client.remote.RemoteConfigClient> {
            private final AppComponent appComponent;

            RemoteConfigClientProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.remote.RemoteConfigClient get() {
                // Returns the RemoteConfigClient, used by the Stripe payment manager and by
                // PaymentViewModel's factory.
                return Preconditions.checkNotNullFromComponent(appComponent.remoteConfigClient());
            }
        }

        private static final class AppSchedulersProvider implements Provider<app.payment.repository.PaymentIntentRepository2> {
            private final AppComponent appComponent;

            AppSchedulersProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.payment.repository.PaymentIntentRepository2 get() {
                // Yields a PaymentIntentRepository2 obtained from AppComponent.schedulers(); it is
                // passed to six factories, including the Stripe payment manager's.
                return Preconditions.checkNotNullFromComponent(appComponent.schedulers());
            }
        }

        private static final class ApplicationProvider implements Provider<Application> {
            private final AppComponent appComponent;

            ApplicationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Application get() {
                // Returns the Application from application(); many view model factories take it.
                return Preconditions.checkNotNullFromComponent(appComponent.application());
            }
        }

        private static final class UserBasicManagerProvider implements Provider<com.braredor.kmm.client.user.UserBasicManager> {
            private final AppComponent appComponent;

            UserBasicManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.user.UserBasicManager get() {
                // Returns the UserBasicManager, used by the subscription success and subscription
                // post view models.
                return Preconditions.checkNotNullFromComponent(appComponent.userBasicManager());
            }
        }

        private static final class SubscriptionRepositoryProvider implements Provider<app.config.flow.ConfigFlowSource> {
            private final AppComponent appComponent;

            SubscriptionRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.config.flow.ConfigFlowSource get() {
                // Returns a ConfigFlowSource from subscriptionRepository(), read by the two
                // success providers and the two info providers.
                return Preconditions.checkNotNullFromComponent(appComponent.subscriptionRepository());
            }
        }

        private static final class PlanRepositoryProvider implements Provider<app.state.AppExecutors> {
            private final AppComponent appComponent;

            PlanRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.state.AppExecutors get() {
                // Returns AppExecutors from planRepository(), read by both info providers and
                // renewalCheckoutViewModelProvider.
                return Preconditions.checkNotNullFromComponent(appComponent.planRepository());
            }
        }

        private static final class DiscountRepositoryProvider implements Provider<discount.repository.DiscountRepository> {
            private final AppComponent appComponent;

            DiscountRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public discount.repository.DiscountRepository get() {
                // Returns a DiscountRepository, used only by the two discount-related providers.
                return Preconditions.checkNotNullFromComponent(appComponent.discountRepository());
            }
        }

        private static final class SybebexRepositoryProvider implements Provider<app.sybebex.repository.SybebexRepository> {
            private final AppComponent appComponent;

            SybebexRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.sybebex.repository.SybebexRepository get() {
                // Returns a SybebexRepository, used by the discount, settle and payment view model
                // factories.
                return Preconditions.checkNotNullFromComponent(appComponent.sybebexRepository());
            }
        }

        private static final class PayWeekRepositoryProvider implements Provider<app.repository.payweek.PayWeekRepository2> {
            private final AppComponent appComponent;

            PayWeekRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.repository.payweek.PayWeekRepository2 get() {
                // Returns a PayWeekRepository2, used only by the pay schedule provider.
                return Preconditions.checkNotNullFromComponent(appComponent.payWeekRepository());
            }
        }

        private static final class PayDayRepositoryProvider implements Provider<app.payday.PayDayRepositoryContract> {
            private final AppComponent appComponent;

            PayDayRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.payday.PayDayRepositoryContract get() {
                // Returns a PayDayRepositoryContract, used only by the pay schedule provider.
                return Preconditions.checkNotNullFromComponent(appComponent.payDayRepository());
            }
        }

        private static final class SubscriptionRenewalRepositoryProvider implements Provider<user.UserRepository> {
            private final AppComponent appComponent;

            SubscriptionRenewalRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public user.UserRepository get() {
                // Returns a UserRepository from subscriptionRenewalRepository(), used by the two
                // renewal checkout providers and the subscription post view model.
                return Preconditions.checkNotNullFromComponent(appComponent.subscriptionRenewalRepository());
            }
        }

        private static final class DeviceSettingManagerProvider implements Provider<com.braredor.kmm.client.device.DeviceSettingManager> {
            private final AppComponent appComponent;

            DeviceSettingManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.device.DeviceSettingManager get() {
                // Returns a DeviceSettingManager, read by the CVC field, the card form and the
                // SettleViewModel entry.
                return Preconditions.checkNotNullFromComponent(appComponent.deviceSettingManager());
            }
        }

        private static final class CreditCardRepositoryProvider implements Provider<creditcard.repository.CreditCardRepository> {
            private final AppComponent appComponent;

            CreditCardRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public creditcard.repository.CreditCardRepository get() {
                // Returns a CreditCardRepository, shared by the credit card, settle, payment and
                // subscription post view models.
                return Preconditions.checkNotNullFromComponent(appComponent.creditCardRepository());
            }
        }

        private static final class UserCreditCardManagerProvider implements Provider<com.braredor.kmm.client.user.UserCreditCardManager> {
            private final AppComponent appComponent;

            UserCreditCardManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.user.UserCreditCardManager get() {
                // Returns a UserCreditCardManager; besides view models, ProfileEditFactory reads
                // it for both of its navigators.
                return Preconditions.checkNotNullFromComponent(appComponent.userCreditCardManager());
            }
        }

        private static final class BankAccountRepositoryProvider implements Provider<bankaccount.mapping.BankAccountRepository> {
            private final AppComponent appComponent;

            BankAccountRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public bankaccount.mapping.BankAccountRepository get() {
                // Returns a BankAccountRepository, used by the two bank account save and state
                // providers.
                return Preconditions.checkNotNullFromComponent(appComponent.bankAccountRepository());
            }
        }

        private static final class UserBankAccountManagerProvider implements Provider<com.braredor.kmm.client.user.UserBankAccountManager> {
            private final AppComponent appComponent;

            UserBankAccountManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.user.UserBankAccountManager get() {
                // Returns a UserBankAccountManager, used only by the bank account save provider.
                return Preconditions.checkNotNullFromComponent(appComponent.userBankAccountManager());
            }
        }

        private static final class RemoteLinksProvider implements Provider<com.braredor.kmm.client.remote.RemoteCounter> {
            private final AppComponent appComponent;

            RemoteLinksProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.remote.RemoteCounter get() {
                // Returns a RemoteCounter obtained from remoteLinks().
                return Preconditions.checkNotNullFromComponent(appComponent.remoteLinks());
            }
        }

        private static final class RemoteCounterProvider implements Provider<com.braredor.kmm.client.remote.RemoteUrls> {
            private final AppComponent appComponent;

            RemoteCounterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.remote.RemoteUrls get() {
                // Returns a RemoteUrls obtained from remoteCounter(); used only in the
                // SettleViewModel map entry.
                return Preconditions.checkNotNullFromComponent(appComponent.remoteCounter());
            }
        }

        private static final class PaymentIntentRepositoryProvider implements Provider<app.errors.ApiErrorMessages> {
            private final AppComponent appComponent;

            PaymentIntentRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.errors.ApiErrorMessages get() {
                // Returns ApiErrorMessages from paymentIntentRepository().
                return Preconditions.checkNotNullFromComponent(appComponent.paymentIntentRepository());
            }
        }

        private static final class AnalyticsTrackerProvider implements Provider<com.braredor.manager.analytics.AnalyticsTracker> {
            private final AppComponent appComponent;

            AnalyticsTrackerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.manager.analytics.AnalyticsTracker get() {
                // Returns the AnalyticsTracker; through this bridge, only the subscription post
                // view model receives it.
                return Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker());
            }
        }

        private static final class OfferRepositoryProvider implements Provider<app.plan.PlanRepository2> {
            private final AppComponent appComponent;

            OfferRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.plan.PlanRepository2 get() {
                // Returns a PlanRepository2 from offerRepository(), used only by the subscription
                // post view model.
                return Preconditions.checkNotNullFromComponent(appComponent.offerRepository());
            }
        }

        private static final class UserSubscriptionManagerProvider implements Provider<com.braredor.kmm.client.user.UserSubscriptionManager> {
            private final AppComponent appComponent;

            UserSubscriptionManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.user.UserSubscriptionManager get() {
                // Returns a UserSubscriptionManager, used only by the subscription post view
                // model.
                return Preconditions.checkNotNullFromComponent(appComponent.userSubscriptionManager());
            }
        }

        private static final class LocaleFormatterProvider implements Provider<store.PostPageController> {
            private final AppComponent appComponent;

            LocaleFormatterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public store.PostPageController get() {
                // Returns a PostPageController from localeFormatter(), used only by the post page
                // view model.
                return Preconditions.checkNotNullFromComponent(appComponent.localeFormatter());
            }
        }

        private static final class PaymentRouterProvider implements Provider<app.navigation2.PaymentNavigator> {
            private final AppComponent appComponent;

            PaymentRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.navigation2.PaymentNavigator get() {
                // Returns a PaymentNavigator from paymentRouter(); the subscription post navigator
                // and the payment navigators are built on it.
                return Preconditions.checkNotNullFromComponent(appComponent.paymentRouter());
            }
        }

        private static final class PostSettleRouterProvider implements Provider<app.navigation2.ExternalUrlRouter> {
            private final AppComponent appComponent;

            PostSettleRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.navigation2.ExternalUrlRouter get() {
                // Returns an ExternalUrlRouter from postSettleRouter(), used only by
                // ConnectionFactory.
                return Preconditions.checkNotNullFromComponent(appComponent.postSettleRouter());
            }
        }

        private static final class SettleRouterProvider implements Provider<app.navigation2.DiscountNavigator> {
            private final AppComponent appComponent;

            SettleRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.navigation2.DiscountNavigator get() {
                // Returns a DiscountNavigator from settleRouter(), shared by ConnectionFactory and
                // ChatFactory.
                return Preconditions.checkNotNullFromComponent(appComponent.settleRouter());
            }
        }

        private static final class RemoteUrlsProvider implements Provider<com.braredor.kmm.client.remote.RemoteLinks> {
            private final AppComponent appComponent;

            RemoteUrlsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.remote.RemoteLinks get() {
                // Returns a RemoteLinks from remoteUrls(), used only by ConnectionFactory.
                return Preconditions.checkNotNullFromComponent(appComponent.remoteUrls());
            }
        }
    }
}
