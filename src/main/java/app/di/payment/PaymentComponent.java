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
import com.braredor.model.viewmodel.DiscountCodeViewModel;
import com.braredor.model.viewmodel.DiscountCodeViewModel_Factory;
import com.braredor.model.viewmodel.DiscountViewModel;
import com.braredor.model.viewmodel.DiscountViewModel_Factory;
import com.braredor.model.viewmodel.PayScheduleViewModel;
import com.braredor.model.viewmodel.PayScheduleViewModel_Factory;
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

import navigator.BankAccountGenerationNavigator;
import navigator.BankAccountGenerationNavigator_Factory;
import navigator.CantPayAddCreditCardNavigator;
import navigator.CantPayAddCreditCardNavigator_Factory;
import navigator.CreditCardGenerationNavigator;
import navigator.CreditCardGenerationNavigator_Factory;
import navigator.CreditCardHomeNavigator;
import navigator.CreditCardHomeNavigator_Factory;
import navigator.PaymentPaListRecurrentNavigator;
import navigator.PaymentPaListRecurrentNavigator_Factory;
import navigator.PaymentPostNavigator;
import navigator.PaymentPostNavigator_Factory;
import navigator.PaymentPostSettleNavigator;
import navigator.PaymentPostSettleNavigator_Factory;
import navigator.PaymentRecurrentNavigator;
import navigator.PaymentRecurrentNavigator_Factory;
import navigator.SubscriptionInfoNavigator;
import navigator.SubscriptionInfoNavigator_Factory;
import navigator.SubscriptionPostNavigator;
import navigator.SubscriptionPostNavigator_Factory;
import navigator.SubscriptionPostSettleNavigator;
import navigator.SubscriptionPostSettleNavigator_Factory;
import navigator.SubscriptionRenewalNavigator;
import navigator.SubscriptionRenewalNavigator_Factory;

import stripe.StripeModule;

/**
 * Component wiring the payment and subscription screens to their navigators, view model factory
 * and the dependencies exposed by {@link AppComponent}.
 */
public abstract class PaymentComponent {
    /**
     * Each call returns a new builder, so builders are never shared between callers.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only appComponent is required. stripeModule and featureFlags have no setters in this builder
     * and get default instances in build.
     */
    public static final class Builder {
        private StripeModule stripeModule;
        private FeatureFlags featureFlags;
        private AppComponent appComponent;

        /**
         * A null argument fails here at once with a NullPointerException, instead of waiting for
         * build.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Each build creates a new component with its own cached instances. Two components built
         * from the same builder therefore do not share their StripePaymentManager, navigators or
         * stores. The defaults assigned below stay in the builder, so a second build reuses the
         * same StripeModule and FeatureFlags objects.
         */
        public PaymentInjector build() {
            if (stripeModule == null) {
                stripeModule = new StripeModule();
            }
            if (featureFlags == null) {
                featureFlags = new FeatureFlags();
            }
            // Throws IllegalStateException when appComponent was never set.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new PaymentComponentImpl(stripeModule, featureFlags, appComponent);
        }

        private Builder() {}
    }

    /**
     * The component's state is the set of provider fields below. All of them are assigned once,
     * from the constructor through initialize and initialize2, and never reassigned afterwards.
     * The fields use the raw Provider type, so get() returns Object and each injection site casts
     * to the type it needs. A field wired to a provider of the wrong type shows up only as a
     * ClassCastException when a screen is injected.
     */
    private static final class PaymentComponentImpl implements PaymentInjector {
        private Provider subscriptionRouterProvider;
        private Provider linkRouterProvider;
        private Provider subscriptionInfoNavigatorFactory;
        private Provider subscriptionInfoNavigatorProvider;
        private Provider contextProvider;
        private Provider remoteConfigClientProvider;
        private Provider appSchedulersProvider;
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
        private Provider viewModelMapProvider;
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
        private final AppComponent appComponent;

        /**
         * Sets the tracker, navigator and view model factory on the activity. The tracker goes
         * through checkNotNullFromComponent, so a null tracker fails with a NullPointerException
         * during injection rather than later inside the screen.
         */
        private CreditCardGenerationActivity injectCreditCardGenerationActivity(CreditCardGenerationActivity activity) {
            com.braredor.manager.analytics.ActivityAnalyticsInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.feature.payment.creditcard.generation.CreditCardGenerationActivityInjector.injectNavigator(activity, (CreditCardGenerationNavigator) creditCardGenerationNavigatorProvider.get());
            com.braredor.feature.payment.creditcard.generation.CreditCardGenerationActivityInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return activity;
        }

        /**
         * DialogAnalyticsInjector and TransparentDialogFragmentMembersInjector each receive the
         * tracker. appComponent.analyticsTracker() is called separately for each of them.
         */
        private CreditCardHomeDialog injectCreditCardHomeDialog(CreditCardHomeDialog dialog) {
            com.braredor.manager.analytics.DialogAnalyticsInjector.injectAnalyticsTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.widget.TransparentDialogInjector.setTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.dialog.CreditCardHomeDialogMembersInjector.injectNavigator(dialog, (CreditCardHomeNavigator) creditCardHomeNavigatorProvider.get());
            return dialog;
        }

        private CurrencyBankAccountDialog injectCurrencyBankAccountDialog(CurrencyBankAccountDialog dialog) {
            com.braredor.manager.analytics.DialogAnalyticsInjector.injectAnalyticsTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.widget.TransparentDialogInjector.setTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.dialog.CurrencyBankAccountDialogMembersInjector.injectViewModelFactory(dialog, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return dialog;
        }

        private PaymentListRecurrentFragment injectPaymentListRecurrentFragment(PaymentListRecurrentFragment fragment) {
            com.braredor.manager.analytics.FragmentAnalyticsInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.payment.recurrent.PaymentListRecurrentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * The view model factory is set through PaymentListRecurrentInjector, the same injector
         * PaymentListRecurrentFragment uses. The navigator is then set through the fragment's own
         * injector.
         */
        private PaymentPAListRecurrentFragment injectPaymentPAListRecurrentFragment(PaymentPAListRecurrentFragment fragment) {
            com.braredor.manager.analytics.FragmentAnalyticsInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.payment.recurrent.PaymentListRecurrentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            com.braredor.ui.payment.recurrent.PaymentPaListRecurrentInjector.injectNavigator(fragment, (PaymentPaListRecurrentNavigator) paymentPaListRecurrentNavigatorProvider.get());
            return fragment;
        }

        /**
         * No analytics tracker is set on this activity, unlike most screens in this component.
         */
        private PaymentPostActivity injectPaymentPostActivity(PaymentPostActivity activity) {
            com.braredor.feature.payment.payment.post.PaymentPostActivityInjector.injectNavigator(activity, (PaymentPostNavigator) paymentPostNavigatorProvider.get());
            com.braredor.feature.payment.payment.post.PaymentPostActivityInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return activity;
        }

        private PaymentPostSettleFragment injectPaymentPostSettleFragment(PaymentPostSettleFragment fragment) {
            com.braredor.manager.analytics.FragmentAnalyticsInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.feature.payment.payment.post.settle.PaymentPostSettleFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            // The fragment gets the same cached StripePaymentManager that this component gives to
            // the settle view models.
            com.braredor.feature.payment.payment.post.settle.PaymentPostSettleFragmentInjector.injectStripePaymentManager(fragment, (com.braredor.manager.StripePaymentManager) stripePaymentManagerProvider.get());
            com.braredor.feature.payment.payment.post.settle.PaymentPostSettleFragmentInjector.injectNavigator(fragment, (PaymentPostSettleNavigator) paymentPostSettleNavigatorProvider.get());
            return fragment;
        }

        private PaymentRecurrentActivity injectPaymentRecurrentActivity(PaymentRecurrentActivity activity) {
            com.braredor.ui.payment.recurrent.PaymentRecurrentActivityInjector.injectNavigator(activity, (PaymentRecurrentNavigator) paymentRecurrentNavigatorProvider.get());
            com.braredor.ui.payment.recurrent.PaymentRecurrentActivityInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return activity;
        }

        /**
         * This activity takes only the tracker and the navigator; no view model factory is set on
         * it.
         */
        private SubscriptionInfoActivity injectSubscriptionInfoActivity(SubscriptionInfoActivity activity) {
            com.braredor.manager.analytics.ActivityAnalyticsInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.feature.payment.subscription.info.SubscriptionInfoActivityInjector.injectNavigator(activity, (SubscriptionInfoNavigator) subscriptionInfoNavigatorProvider.get());
            return activity;
        }

        /**
         * SubscriptionPostActivity and SubscriptionPostSettleFragment receive the same
         * StripePaymentManager when both are injected by one component.
         */
        private SubscriptionPostActivity injectSubscriptionPostActivity(SubscriptionPostActivity activity) {
            com.braredor.feature.payment.subscription.post.SubscriptionPostActivityInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            com.braredor.feature.payment.subscription.post.SubscriptionPostActivityInjector.injectStripePaymentManager(activity, (com.braredor.manager.StripePaymentManager) stripePaymentManagerProvider.get());
            com.braredor.feature.payment.subscription.post.SubscriptionPostActivityInjector.injectNavigator(activity, (SubscriptionPostNavigator) subscriptionPostNavigatorProvider.get());
            return activity;
        }

        private SubscriptionPostPageMessageFragment injectSubscriptionPostPageMessageFragment(SubscriptionPostPageMessageFragment fragment) {
            com.braredor.manager.analytics.FragmentAnalyticsInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.feature.payment.subscription.post.page.message.SubscriptionPostMessageFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return fragment;
        }

        private SubscriptionPostPagePlanFragment injectSubscriptionPostPagePlanFragment(SubscriptionPostPagePlanFragment fragment) {
            com.braredor.manager.analytics.FragmentAnalyticsInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.feature.payment.subscription.post.page.plan.PlanFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * Only the view model factory is set here; no tracker is injected.
         */
        private SubscriptionPostPagePlanPageIntroFragment injectSubscriptionPostPagePlanPageIntroFragment(SubscriptionPostPagePlanPageIntroFragment fragment) {
            com.braredor.feature.payment.subscription.post.page.plan.page.intro.IntroFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * Only the view model factory is set here; no tracker is injected.
         */
        private SubscriptionPostPagePlanPagePaymentFragment injectSubscriptionPostPagePlanPagePaymentFragment(SubscriptionPostPagePlanPagePaymentFragment fragment) {
            com.braredor.feature.payment.subscription.post.page.plan.page.payment.PaymentFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return fragment;
        }

        private SubscriptionPostSettleFragment injectSubscriptionPostSettleFragment(SubscriptionPostSettleFragment fragment) {
            com.braredor.manager.analytics.FragmentAnalyticsInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.subscription.post.SubscriptionPostSettleFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            // The fragment gets the StripePaymentManager cached by this component, not a new one.
            com.braredor.ui.subscription.post.SubscriptionPostSettleFragmentMembersInjector.injectStripePaymentManager(fragment, (com.braredor.manager.StripePaymentManager) stripePaymentManagerProvider.get());
            com.braredor.ui.subscription.post.SubscriptionPostSettleFragmentMembersInjector.injectNavigator(fragment, (SubscriptionPostSettleNavigator) subscriptionPostSettleNavigatorProvider.get());
            return fragment;
        }

        private SubscriptionRenewalActivity injectSubscriptionRenewalActivity(SubscriptionRenewalActivity activity) {
            com.braredor.manager.analytics.ActivityAnalyticsInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.subscription.renewal.SubscriptionRenewalActivityMembersInjector.injectNavigator(activity, (SubscriptionRenewalNavigator) subscriptionRenewalNavigatorProvider.get());
            com.braredor.ui.subscription.renewal.SubscriptionRenewalActivityMembersInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return activity;
        }

        private SubscriptionSuccessDialog injectSubscriptionSuccessDialog(SubscriptionSuccessDialog dialog) {
            com.braredor.manager.analytics.DialogAnalyticsInjector.injectAnalyticsTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.widget.TransparentDialogInjector.setTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.subscription.SubscriptionSuccessDialogMembersInjector.injectViewModelFactory(dialog, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return dialog;
        }

        private SuppressBankAccountDialog injectSuppressBankAccountDialog(SuppressBankAccountDialog dialog) {
            com.braredor.manager.analytics.DialogAnalyticsInjector.injectAnalyticsTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.widget.TransparentDialogInjector.setTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.dialog.SuppressBankAccountDialogMembersInjector.injectViewModelFactory(dialog, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return dialog;
        }

        /**
         * Assignments run in dependency order. Each create call receives the current value of the
         * fields it is given, so a provider must be assigned before any factory that takes it.
         * Moving a line above the provider it uses passes null into that factory. Providers
         * wrapped in DoubleCheck.provider build their instance on the first get() and return that
         * same instance for the life of this component. Providers not wrapped are not cached by
         * this component.
         */
        private void initialize(StripeModule stripeModule, FeatureFlags featureFlags, AppComponent appComponentParam) {
            subscriptionRouterProvider = new SubscriptionRouterProvider(appComponentParam);
            linkRouterProvider = new LinkRouterProvider(appComponentParam);
            subscriptionInfoNavigatorFactory = SubscriptionInfoNavigator_Factory.create(subscriptionRouterProvider, linkRouterProvider);
            // Consumers receive only the DoubleCheck-wrapped field, so every
            // SubscriptionInfoActivity injected by one component gets the same navigator. The raw
            // factory field is not cached by this component. Each navigator and mapper below
            // follows the same pair of a raw factory field and a cached provider field.
            subscriptionInfoNavigatorProvider = DoubleCheck.provider(subscriptionInfoNavigatorFactory);
            contextProvider = new ContextProvider(appComponentParam);
            remoteConfigClientProvider = new RemoteConfigClientProvider(appComponentParam);
            appSchedulersProvider = new AppSchedulersProvider(appComponentParam);
            // There is one StripePaymentManager per component. It is cached with DoubleCheck and
            // shared by the renewal navigator, several view models, stripeManagerProvider and the
            // screens that get it injected, so all of them use the same instance. It needs
            // contextProvider, remoteConfigClientProvider and appSchedulersProvider to be assigned
            // above it.
            stripePaymentManagerProvider = DoubleCheck.provider(stripe.StripePaymentManagerFactory.create(stripeModule, contextProvider, remoteConfigClientProvider, appSchedulersProvider));
            // This line must come after stripePaymentManagerProvider, which it takes.
            subscriptionRenewalNavigatorFactory = SubscriptionRenewalNavigator_Factory.create(subscriptionRouterProvider, stripePaymentManagerProvider);
            subscriptionRenewalNavigatorProvider = DoubleCheck.provider(subscriptionRenewalNavigatorFactory);
            // The store is cached, so every SelectionViewModel built by this component shares one
            // store. The view model provider itself is not cached.
            selectionStoreProvider = DoubleCheck.provider(selection.SelectionStoreFactory.create());
            selectionViewModelProvider = selection.SelectionViewModel_Factory.create(selectionStoreProvider);
            applicationProvider = new ApplicationProvider(appComponentParam);
            userBasicManagerProvider = new UserBasicManagerProvider(appComponentParam);
            subscriptionRepositoryProvider = new SubscriptionRepositoryProvider(appComponentParam);
            subscriptionSuccessViewModelProvider = com.braredor.model.viewmodel.subscription.success.SubscriptionSuccessViewModel_Factory.create(applicationProvider, userBasicManagerProvider, subscriptionRepositoryProvider);
            subscriptionStateViewModelProvider = com.braredor.model.viewmodel.subscription.success.SubscriptionStateViewModel_Factory.create(applicationProvider, subscriptionRepositoryProvider);
            planRepositoryProvider = new PlanRepositoryProvider(appComponentParam);
            subscriptionInfoViewModelProvider = com.braredor.model.viewmodel.subscription.info.SubscriptionInfoViewModel_Factory.create(planRepositoryProvider, subscriptionRepositoryProvider, appSchedulersProvider);
            subscriptionInfoFlowViewModelProvider = com.braredor.model.viewmodel.subscription.info.SubscriptionInfoFlowViewModel_Factory.create(applicationProvider, planRepositoryProvider, subscriptionRepositoryProvider);
            discountRepositoryProvider = new DiscountRepositoryProvider(appComponentParam);
            sybebexRepositoryProvider = new SybebexRepositoryProvider(appComponentParam);
            discountViewModelProvider = DiscountViewModel_Factory.create(applicationProvider, discountRepositoryProvider, sybebexRepositoryProvider, stripePaymentManagerProvider);
            discountCodeViewModelProvider = DiscountCodeViewModel_Factory.create(discountRepositoryProvider);
            payWeekRepositoryProvider = new PayWeekRepositoryProvider(appComponentParam);
            payDayRepositoryProvider = new PayDayRepositoryProvider(appComponentParam);
            payScheduleViewModelProvider = PayScheduleViewModel_Factory.create(payWeekRepositoryProvider, payDayRepositoryProvider);
            subscriptionRenewalViewModelProvider = com.braredor.model.viewmodel.subscription.renewal.SubscriptionRenewalViewModel_Factory.create(applicationProvider);
            subscriptionRenewalRepositoryProvider = new SubscriptionRenewalRepositoryProvider(appComponentParam);
            renewalCheckoutViewModelProvider = com.braredor.model.viewmodel.subscription.renewal.RenewalCheckoutViewModel_Factory.create(planRepositoryProvider, subscriptionRenewalRepositoryProvider, stripePaymentManagerProvider);
            renewalViewModelProvider = com.braredor.model.viewmodel.subscription.renewal.RenewalViewModel_Factory.create(subscriptionRenewalRepositoryProvider, stripePaymentManagerProvider);
            deviceSettingManagerProvider = new DeviceSettingManagerProvider(appComponentParam);
            creditCardGenerationViewModelProvider = com.braredor.feature.payment.creditcard.generation.CreditCardGenerationViewModel_Factory.create(stripePaymentManagerProvider, deviceSettingManagerProvider, applicationProvider);
            creditCardRepositoryProvider = new CreditCardRepositoryProvider(appComponentParam);
            userCreditCardManagerProvider = new UserCreditCardManagerProvider(appComponentParam);
            creditCardSaveViewModelProvider = com.braredor.feature.payment.creditcard.generation.CreditCardSaveViewModel_Factory.create(creditCardRepositoryProvider, userCreditCardManagerProvider, applicationProvider);
            creditCardStateViewModelProvider = com.braredor.feature.payment.creditcard.generation.CreditCardStateViewModel_Factory.create(creditCardRepositoryProvider, applicationProvider);
            // This is a separate cached instance built from the same stripeModule.
            // BankAccountGenerationViewModel is its only consumer in this component.
            stripeClientProvider = DoubleCheck.provider(stripe.StripeClientFactory.create(stripeModule, contextProvider));
            bankAccountGenerationViewModelProvider = com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationViewModel_Factory.create(stripeClientProvider, applicationProvider);
            bankAccountRepositoryProvider = new BankAccountRepositoryProvider(appComponentParam);
            userBankAccountManagerProvider = new UserBankAccountManagerProvider(appComponentParam);
            bankAccountSaveViewModelProvider = com.braredor.feature.payment.bankaccount.generation.BankAccountSaveViewModel_Factory.create(bankAccountRepositoryProvider, userBankAccountManagerProvider, applicationProvider);
            bankAccountStateViewModelProvider = com.braredor.feature.payment.bankaccount.generation.BankAccountStateViewModel_Factory.create(bankAccountRepositoryProvider, applicationProvider);
            remoteLinksProvider = new RemoteLinksProvider(appComponentParam);
            // This view model takes seven providers. All except stripePaymentManagerProvider read
            // straight through to AppComponent, so the Stripe manager is the only one of its
            // inputs cached by this component.
            paymentPostSettleViewModelProvider = com.braredor.feature.payment.payment.post.settle.PaymentPostSettleViewModel_Factory.create(sybebexRepositoryProvider, appSchedulersProvider, creditCardRepositoryProvider, userCreditCardManagerProvider, stripePaymentManagerProvider, remoteLinksProvider, applicationProvider);
            paymentSettleSummaryViewModelProvider = com.braredor.feature.payment.payment.post.settle.PaymentSettleSummaryViewModel_Factory.create(sybebexRepositoryProvider, creditCardRepositoryProvider, appSchedulersProvider);
            remoteCounterProvider = new RemoteCounterProvider(appComponentParam);
            paymentIntentRepositoryProvider = new PaymentIntentRepositoryProvider(appComponentParam);
            paymentSettleIntentViewModelProvider = com.braredor.feature.payment.payment.post.settle.PaymentSettleIntentViewModel_Factory.create(stripePaymentManagerProvider, remoteCounterProvider, remoteLinksProvider, deviceSettingManagerProvider, applicationProvider, paymentIntentRepositoryProvider);
            analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
            offerRepositoryProvider = new OfferRepositoryProvider(appComponentParam);
            userSubscriptionManagerProvider = new UserSubscriptionManagerProvider(appComponentParam);
            // Of the ten providers passed here, only stripePaymentManagerProvider is cached by
            // this component; the rest read straight through to AppComponent on each get().
            subscriptionPostViewModelProvider = com.braredor.feature.payment.subscription.post.SubscriptionPostViewModel_Factory.create(analyticsTrackerProvider, offerRepositoryProvider, subscriptionRenewalRepositoryProvider, appSchedulersProvider, creditCardRepositoryProvider, userCreditCardManagerProvider, userBasicManagerProvider, userSubscriptionManagerProvider, stripePaymentManagerProvider, applicationProvider);
            subscriptionPostStepViewModelProvider = com.braredor.feature.payment.subscription.post.SubscriptionPostStepViewModel_Factory.create(applicationProvider);
            panelTitleMapperFactory = paneltitle.PanelTitleMapperFactory.create(contextProvider);
            panelTitleMapperProvider = DoubleCheck.provider(panelTitleMapperFactory);
            // The state holder is cached, so every PlanPanelViewModel from this component sees the
            // same holder.
            panelStateHolderProvider = DoubleCheck.provider(panelstate.PanelStateHolderFactory.create());
            panelPriceMapperFactory = panelprice.PanelPriceMapperFactory.create(contextProvider);
            panelPriceMapperProvider = DoubleCheck.provider(panelPriceMapperFactory);
            panelDurationMapperFactory = panelduration.PanelDurationMapperFactory.create(contextProvider);
            panelDurationMapperProvider = DoubleCheck.provider(panelDurationMapperFactory);
            panelFeaturesMapperFactory = panelfeatures.PanelFeaturesMapperFactory.create(contextProvider);
            panelFeaturesMapperProvider = DoubleCheck.provider(panelFeaturesMapperFactory);
            panelFooterMapperFactory = panelfooter.PanelFooterMapperFactory.create(contextProvider);
            panelFooterMapperProvider = DoubleCheck.provider(panelFooterMapperFactory);
            // All five mappers and the state holder passed here are cached, so panel view models
            // created by this component share them.
            planPanelViewModelProvider = com.braredor.feature.payment.subscription.post.page.plan.panel.PlanPanelViewModel_Factory.create(panelTitleMapperProvider, panelStateHolderProvider, panelPriceMapperProvider, panelDurationMapperProvider, panelFeaturesMapperProvider, panelFooterMapperProvider);
            localeFormatterProvider = new LocaleFormatterProvider(appComponentParam);
            // One cached store backs every PlanMessageViewModel from this component.
            planMessageStoreProvider = DoubleCheck.provider(planmessage.PlanMessageStoreFactory.create());
            planMessageViewModelProvider = planmessage.PlanMessageViewModel_Factory.create(localeFormatterProvider, planMessageStoreProvider);
            termsMapperFactory = terms.TermsMapperFactory.create(contextProvider);
            termsMapperProvider = DoubleCheck.provider(termsMapperFactory);
            termsViewModelProvider = terms.TermsViewModel_Factory.create(termsMapperProvider);
            // The presenter is cached and shared by every PaymentViewModel this component creates.
            paymentPresenterProvider = DoubleCheck.provider(com.braredor.feature.payment.subscription.post.page.plan.page.payment.PaymentPresenterFactory.create());
            paymentViewModelProvider = com.braredor.feature.payment.subscription.post.page.plan.page.payment.PaymentViewModel_Factory.create(paymentPresenterProvider);
            // One cached store backs every SummaryViewModel from this component.
            summaryStoreProvider = DoubleCheck.provider(summary.SummaryStoreFactory.create());
            summaryViewModelProvider = summary.SummaryViewModel_Factory.create(summaryStoreProvider);
            dateFormatterFactory = dates.DateFormatterFactory.create(contextProvider);
            dateFormatterProvider = DoubleCheck.provider(dateFormatterFactory);
            dateViewModelProvider = dates.DateViewModel_Factory.create(dateFormatterProvider);
            recapTitleMapperFactory = recaptitle.RecapTitleMapperFactory.create(contextProvider);
            recapTitleMapperProvider = DoubleCheck.provider(recapTitleMapperFactory);
            recapAmountMapperFactory = recapamount.RecapAmountMapperFactory.create(contextProvider);
            recapAmountMapperProvider = DoubleCheck.provider(recapAmountMapperFactory);
            recapDateMapperFactory = recapdate.RecapDateMapperFactory.create(contextProvider);
            recapDateMapperProvider = DoubleCheck.provider(recapDateMapperFactory);
            // The three recap mappers are cached, so recap view models from this component share
            // them.
            recapViewModelProvider = recap.RecapViewModel_Factory.create(recapTitleMapperProvider, recapAmountMapperProvider, recapDateMapperProvider);
            deductRepositoryFactory = com.braredor.feature.payment.common.deduct.DeductRepositoryFactory.create(contextProvider);
            // DeductRepository is created inside this component from the context and cached here.
            // Most other repositories used here come from AppComponent instead.
            deductRepositoryProvider = DoubleCheck.provider(deductRepositoryFactory);
            deductViewModelProvider = com.braredor.feature.payment.common.deduct.DeductViewModel_Factory.create(deductRepositoryProvider);
            cardHolderFieldProvider = DoubleCheck.provider(cardholder.CardHolderFieldFactory.create());
            // This provider is not wrapped in DoubleCheck. featureFlags is the object held by the
            // builder, defaulted in build when it was never set.
            featureFlagProvider = FeatureFlagFactory.create(featureFlags);
            // The current credit card depends on the feature flags, so featureFlagProvider must be
            // assigned just above it.
            currentCreditCardFactory = com.braredor.feature.payment.common.creditcard.current.CurrentCreditCardFactory.create(contextProvider, featureFlagProvider);
            currentCreditCardProvider = DoubleCheck.provider(currentCreditCardFactory);
            cardExpiryFieldProvider = DoubleCheck.provider(cardexpiry.CardExpiryFieldFactory.create());
            // The CVC field needs deviceSettingManagerProvider, which is assigned earlier in this
            // method.
            cardCvcFieldFactory = cardcvc.CardCvcFieldFactory.create(contextProvider, deviceSettingManagerProvider);
            cardCvcFieldProvider = DoubleCheck.provider(cardCvcFieldFactory);
            cardNumberFieldProvider = DoubleCheck.provider(com.braredor.feature.payment.common.creditcard.number.CardNumberFieldFactory.create());
            // StripeManager is built on top of the cached StripePaymentManager, so it must come
            // after stripePaymentManagerProvider. Through it, card forms use the same payment
            // manager as the rest of the component.
            stripeManagerProvider = DoubleCheck.provider(stripe.StripeManagerFactory.create(stripeModule, stripePaymentManagerProvider));
            // The five field holders and StripeManager passed here are all cached, so every card
            // form view model created by this component works with the same field objects.
            cardFormViewModelProvider = cardform.CardFormViewModel_Factory.create(cardHolderFieldProvider, currentCreditCardProvider, cardExpiryFieldProvider, cardCvcFieldProvider, cardNumberFieldProvider, stripeManagerProvider, deviceSettingManagerProvider);
            // This presenter is cached and read again in initialize2 by the post-settle button
            // view model, so it has to be assigned here, before initialize2 runs.
            settleButtonPresenterProvider = DoubleCheck.provider(com.braredor.feature.payment.subscription.post.page.settle.button.SettleButtonPresenterFactory.create());
        }

        /**
         * This is the second half of provider setup. It depends on fields assigned in initialize
         * and must run after it.
         */
        private void initialize2(StripeModule stripeModule, FeatureFlags featureFlags, AppComponent appComponentParam) {
            buttonLabelMapperFactory = buttonlabel.ButtonLabelMapperFactory.create(contextProvider);
            buttonLabelMapperProvider = DoubleCheck.provider(buttonLabelMapperFactory);
            buttonHintMapperFactory = buttonhint.ButtonHintMapperFactory.create(contextProvider);
            buttonHintMapperProvider = DoubleCheck.provider(buttonHintMapperFactory);
            // settleButtonPresenterProvider comes from initialize. This view model provider is the
            // one registered in the map under the post-settle button key.
            postSettleButtonViewModelProvider = com.braredor.feature.payment.subscription.post.page.settle.button.SettleButtonViewModel_Factory.create(settleButtonPresenterProvider, buttonLabelMapperProvider, buttonHintMapperProvider);
            statusMapperFactory = status.StatusMapperFactory.create(contextProvider);
            statusMapperProvider = DoubleCheck.provider(statusMapperFactory);
            // The payment intent repository adapter is shared with PaymentSettleIntentViewModel.
            statusViewModelProvider = status.StatusViewModel_Factory.create(paymentIntentRepositoryProvider, statusMapperProvider);
            // Every provider passed to put must already be assigned, because the map keeps the
            // reference given now and never reads the field again. That is why the map is built
            // only after every view model provider it lists. The 43 given to the builder is the
            // number of put calls below. It only sizes the map up front, so keep it in step when
            // an entry is added or removed. Keys are view model classes. Entries whose factory
            // takes no dependencies are created inline with create() rather than kept in a field.
            viewModelMapProvider = MapProviderFactory.builder(43).put(selection.SelectionViewModel.class, selectionViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.success.SubscriptionSuccessViewModel.class, subscriptionSuccessViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.success.SubscriptionStateViewModel.class, subscriptionStateViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.info.SubscriptionInfoViewModel.class, subscriptionInfoViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.info.SubscriptionInfoFlowViewModel.class, subscriptionInfoFlowViewModelProvider)
                    .put(DiscountViewModel.class, discountViewModelProvider).put(DiscountCodeViewModel.class, discountCodeViewModelProvider)
                    .put(PayScheduleViewModel.class, payScheduleViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.renewal.SubscriptionRenewalViewModel.class, subscriptionRenewalViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.renewal.RenewalCheckoutViewModel.class, renewalCheckoutViewModelProvider)
                    .put(com.braredor.model.viewmodel.subscription.renewal.RenewalViewModel.class, renewalViewModelProvider)
                    .put(com.braredor.feature.payment.creditcard.generation.CreditCardGenerationViewModel.class, creditCardGenerationViewModelProvider)
                    .put(com.braredor.feature.payment.creditcard.generation.CreditCardSaveViewModel.class, creditCardSaveViewModelProvider)
                    .put(com.braredor.feature.payment.creditcard.generation.CreditCardStateViewModel.class, creditCardStateViewModelProvider)
                    .put(com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationViewModel.class, bankAccountGenerationViewModelProvider)
                    .put(com.braredor.feature.payment.bankaccount.generation.BankAccountSaveViewModel.class, bankAccountSaveViewModelProvider)
                    .put(com.braredor.feature.payment.bankaccount.generation.BankAccountStateViewModel.class, bankAccountStateViewModelProvider)
                    .put(com.braredor.model.viewmodel.SybebexPaymentViewModel.class, (Provider) com.braredor.model.viewmodel.SybebexPaymentViewModel_Factory.create())
                    .put(com.braredor.model.viewmodel.EventFlowViewModel.class, (Provider) com.braredor.model.viewmodel.EventFlowViewModel_Factory.create())
                    .put(com.braredor.model.viewmodel.PaymentChoiceViewModel.class, (Provider) com.braredor.model.viewmodel.PaymentChoiceViewModel_Factory.create())
                    .put(com.braredor.feature.payment.payment.post.settle.PaymentPostSettleViewModel.class, paymentPostSettleViewModelProvider)
                    .put(com.braredor.feature.payment.payment.post.settle.PaymentSettleSummaryViewModel.class, paymentSettleSummaryViewModelProvider)
                    .put(com.braredor.feature.payment.payment.post.settle.PaymentSettleIntentViewModel.class, paymentSettleIntentViewModelProvider)
                    .put(com.braredor.feature.payment.subscription.post.SubscriptionPostViewModel.class, subscriptionPostViewModelProvider)
                    .put(com.braredor.feature.payment.subscription.post.SubscriptionPostStepViewModel.class, subscriptionPostStepViewModelProvider)
                    .put(com.braredor.feature.payment.subscription.post.page.plan.panel.PlanPanelViewModel.class, planPanelViewModelProvider)
                    .put(com.braredor.feature.payment.subscription.post.page.plan.page.intro.IntroViewModel.class,
                    (Provider) com.braredor.feature.payment.subscription.post.page.plan.page.intro.IntroViewModel_Factory.create()).put(planmessage.PlanMessageViewModel.class, planMessageViewModelProvider)
                    .put(terms.TermsViewModel.class, termsViewModelProvider)
                    .put(com.braredor.feature.payment.subscription.post.page.plan.page.payment.PaymentViewModel.class, paymentViewModelProvider)
                    .put(summary.SummaryViewModel.class, summaryViewModelProvider).put(banner.BannerViewModel.class, (Provider) banner.BannerViewModel_Factory.create()).put(dates.DateViewModel.class, dateViewModelProvider).put(faq.FaqViewModel.class, (Provider) faq.FaqViewModel_Factory.create())
                    .put(legal.LegalViewModel.class, (Provider) legal.LegalViewModel_Factory.create()).put(recap.RecapViewModel.class, recapViewModelProvider)
                    .put(com.braredor.feature.payment.common.deduct.DeductViewModel.class, deductViewModelProvider).put(cardform.CardFormViewModel.class, cardFormViewModelProvider)
                    .put(com.braredor.feature.payment.subscription.post.page.settle.button.PostSettleButtonViewModel.class, postSettleButtonViewModelProvider)
                    .put(loading.LoadingViewModel.class, (Provider) loading.LoadingViewModel_Factory.create())
                    .put(com.braredor.feature.payment.subscription.post.payment.SubscriptionPostPaymentViewModel.class,
                    (Provider) com.braredor.feature.payment.subscription.post.payment.SubscriptionPostPaymentViewModel_Factory.create()).put(failure.FailureViewModel.class, (Provider) failure.FailureViewModel_Factory.create())
                    .put(status.StatusViewModel.class, statusViewModelProvider).build();
            // A single ViewModelProvider.Factory is cached per component. Every activity, fragment
            // and dialog that takes a factory gets this one instance, backed by the map above.
            viewModelFactoryProvider = DoubleCheck.provider(core.ViewModelFactory_Factory.create(viewModelMapProvider));
            paymentRouterProvider = new PaymentRouterProvider(appComponentParam);
            // subscriptionRouterProvider is the same adapter instance used by the info and renewal
            // navigators.
            subscriptionPostNavigatorFactory = SubscriptionPostNavigator_Factory.create(subscriptionRouterProvider, paymentRouterProvider);
            subscriptionPostNavigatorProvider = DoubleCheck.provider(subscriptionPostNavigatorFactory);
            postSettleRouterProvider = new PostSettleRouterProvider(appComponentParam);
            settleRouterProvider = new SettleRouterProvider(appComponentParam);
            remoteUrlsProvider = new RemoteUrlsProvider(appComponentParam);
            // linkRouterProvider and subscriptionRouterProvider are assigned in initialize. The
            // two routers and remote URLs are read through from AppComponent.
            subscriptionPostSettleNavigatorFactory = SubscriptionPostSettleNavigator_Factory.create(postSettleRouterProvider, settleRouterProvider, linkRouterProvider, remoteUrlsProvider);
            subscriptionPostSettleNavigatorProvider = DoubleCheck.provider(subscriptionPostSettleNavigatorFactory);
            paymentPaListRecurrentNavigatorFactory = PaymentPaListRecurrentNavigator_Factory.create(paymentRouterProvider);
            paymentPaListRecurrentNavigatorProvider = DoubleCheck.provider(paymentPaListRecurrentNavigatorFactory);
            paymentPostNavigatorFactory = PaymentPostNavigator_Factory.create(paymentRouterProvider, userCreditCardManagerProvider);
            paymentPostNavigatorProvider = DoubleCheck.provider(paymentPostNavigatorFactory);
            paymentRecurrentNavigatorFactory = PaymentRecurrentNavigator_Factory.create(paymentRouterProvider, userCreditCardManagerProvider);
            paymentRecurrentNavigatorProvider = DoubleCheck.provider(paymentRecurrentNavigatorFactory);
            paymentPostSettleNavigatorFactory = PaymentPostSettleNavigator_Factory.create(settleRouterProvider, linkRouterProvider);
            paymentPostSettleNavigatorProvider = DoubleCheck.provider(paymentPostSettleNavigatorFactory);
            cantPayAddCreditCardNavigatorFactory = CantPayAddCreditCardNavigator_Factory.create(paymentRouterProvider);
            cantPayAddCreditCardNavigatorProvider = DoubleCheck.provider(cantPayAddCreditCardNavigatorFactory);
            creditCardHomeNavigatorFactory = CreditCardHomeNavigator_Factory.create(paymentRouterProvider);
            creditCardHomeNavigatorProvider = DoubleCheck.provider(creditCardHomeNavigatorFactory);
            bankAccountGenerationNavigatorFactory = BankAccountGenerationNavigator_Factory.create(paymentRouterProvider);
            bankAccountGenerationNavigatorProvider = DoubleCheck.provider(bankAccountGenerationNavigatorFactory);
            creditCardGenerationNavigatorFactory = CreditCardGenerationNavigator_Factory.create(paymentRouterProvider, linkRouterProvider);
            creditCardGenerationNavigatorProvider = DoubleCheck.provider(creditCardGenerationNavigatorFactory);
        }

        private BankAccountGenerationActivity injectBankAccountGenerationActivity(BankAccountGenerationActivity activity) {
            com.braredor.manager.analytics.ActivityAnalyticsInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationInjector.injectNavigator(activity, (BankAccountGenerationNavigator) bankAccountGenerationNavigatorProvider.get());
            com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationInjector.injectViewModelFactory(activity, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return activity;
        }

        private CantPayAddCreditCardDialog injectCantPayAddCreditCardDialog(CantPayAddCreditCardDialog dialog) {
            com.braredor.manager.analytics.DialogAnalyticsInjector.injectAnalyticsTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.widget.TransparentDialogInjector.setTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.dialog.CantPayAddCreditCardDialogMembersInjector.injectNavigator(dialog, (CantPayAddCreditCardNavigator) cantPayAddCreditCardNavigatorProvider.get());
            return dialog;
        }

        private ConfirmBankAccountDialog injectConfirmBankAccountDialog(ConfirmBankAccountDialog dialog) {
            com.braredor.manager.analytics.DialogAnalyticsInjector.injectAnalyticsTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.widget.TransparentDialogInjector.setTracker(dialog, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
            com.braredor.ui.dialog.ConfirmBankAccountDialogMembersInjector.injectViewModelFactory(dialog, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            return dialog;
        }

        /**
         * Each public inject delegates to the matching private method and discards its return
         * value. Injection sets members on the object passed in, so callers keep using their own
         * reference.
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

        private PaymentComponentImpl(StripeModule stripeModule, FeatureFlags featureFlags, AppComponent appComponentParam) {
            // The field is set first because the inject methods read it for the analytics tracker.
            // initialize and initialize2 use the parameter instead.
            appComponent = appComponentParam;
            // initialize2 reads providers that initialize assigns, so these two calls must stay in
            // this order. Those providers are contextProvider, settleButtonPresenterProvider,
            // paymentIntentRepositoryProvider, subscriptionRouterProvider, linkRouterProvider,
            // userCreditCardManagerProvider and every view model provider put into the map.
            // Swapping the calls would hand null into the factories created in initialize2.
            initialize(stripeModule, featureFlags, appComponentParam);
            initialize2(stripeModule, featureFlags, appComponentParam);
        }

        /**
         * This adapter asks AppComponent for the router on every get() and caches nothing. Any
         * reuse of the instance depends on AppComponent. checkNotNullFromComponent turns a null
         * return into a NullPointerException. The nested providers below all follow this pattern.
         * They are static, so each one holds only the AppComponent and no reference to this
         * component.
         */
        private static final class SubscriptionRouterProvider implements Provider<router.SubscriptionRouter> {
            private final AppComponent appComponent;

            SubscriptionRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public router.SubscriptionRouter get() {
                return Preconditions.checkNotNullFromComponent(appComponent.subscriptionRouter());
            }
        }

        /**
         * LinkRouter is shared by the subscription info, subscription post settle, payment post
         * settle and credit card generation navigators.
         */
        private static final class LinkRouterProvider implements Provider<link.LinkRouter> {
            private final AppComponent appComponent;

            LinkRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public link.LinkRouter get() {
                return Preconditions.checkNotNullFromComponent(appComponent.linkRouter());
            }
        }

        /**
         * Every mapper, terms, date and card CVC factory in this component, as well as the Stripe
         * factories, take their context from this adapter.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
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
                return Preconditions.checkNotNullFromComponent(appComponent.remoteConfigClient());
            }
        }

        private static final class AppSchedulersProvider implements Provider<app.payment.repository.AppSchedulers> {
            private final AppComponent appComponent;

            AppSchedulersProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.payment.repository.AppSchedulers get() {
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
                return Preconditions.checkNotNullFromComponent(appComponent.userBasicManager());
            }
        }

        private static final class SubscriptionRepositoryProvider implements Provider<subscriptiondata.SubscriptionRepository> {
            private final AppComponent appComponent;

            SubscriptionRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public subscriptiondata.SubscriptionRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.subscriptionRepository());
            }
        }

        private static final class PlanRepositoryProvider implements Provider<plan.PlanRepository> {
            private final AppComponent appComponent;

            PlanRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public plan.PlanRepository get() {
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
                return Preconditions.checkNotNullFromComponent(appComponent.sybebexRepository());
            }
        }

        private static final class PayWeekRepositoryProvider implements Provider<payweek.PayWeekRepository> {
            private final AppComponent appComponent;

            PayWeekRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public payweek.PayWeekRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.payWeekRepository());
            }
        }

        private static final class PayDayRepositoryProvider implements Provider<payday.PayDayRepository> {
            private final AppComponent appComponent;

            PayDayRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public payday.PayDayRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.payDayRepository());
            }
        }

        private static final class SubscriptionRenewalRepositoryProvider implements Provider<renewal.SubscriptionRenewalRepository> {
            private final AppComponent appComponent;

            SubscriptionRenewalRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public renewal.SubscriptionRenewalRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.subscriptionRenewalRepository());
            }
        }

        /**
         * The device setting manager is read by the credit card generation and settle intent view
         * models, the CVC field and the card form.
         */
        private static final class DeviceSettingManagerProvider implements Provider<com.braredor.kmm.client.device.DeviceSettingManager> {
            private final AppComponent appComponent;

            DeviceSettingManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.device.DeviceSettingManager get() {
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
                return Preconditions.checkNotNullFromComponent(appComponent.creditCardRepository());
            }
        }

        /**
         * The credit card manager feeds three view models as well as the payment post and payment
         * recurrent navigators.
         */
        private static final class UserCreditCardManagerProvider implements Provider<com.braredor.kmm.client.user.UserCreditCardManager> {
            private final AppComponent appComponent;

            UserCreditCardManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.user.UserCreditCardManager get() {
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
                return Preconditions.checkNotNullFromComponent(appComponent.userBankAccountManager());
            }
        }

        private static final class RemoteLinksProvider implements Provider<com.braredor.kmm.client.remote.RemoteLinks> {
            private final AppComponent appComponent;

            RemoteLinksProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.remote.RemoteLinks get() {
                return Preconditions.checkNotNullFromComponent(appComponent.remoteLinks());
            }
        }

        private static final class RemoteCounterProvider implements Provider<com.braredor.kmm.client.remote.RemoteCounter> {
            private final AppComponent appComponent;

            RemoteCounterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.remote.RemoteCounter get() {
                return Preconditions.checkNotNullFromComponent(appComponent.remoteCounter());
            }
        }

        /**
         * Both PaymentSettleIntentViewModel and StatusViewModel use this repository.
         */
        private static final class PaymentIntentRepositoryProvider implements Provider<paymentintent.PaymentIntentRepository> {
            private final AppComponent appComponent;

            PaymentIntentRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public paymentintent.PaymentIntentRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.paymentIntentRepository());
            }
        }

        /**
         * This adapter is used only for the SubscriptionPostViewModel factory. The inject methods
         * call appComponent.analyticsTracker() directly instead.
         */
        private static final class AnalyticsTrackerProvider implements Provider<com.braredor.manager.analytics.AnalyticsTracker> {
            private final AppComponent appComponent;

            AnalyticsTrackerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.manager.analytics.AnalyticsTracker get() {
                return Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker());
            }
        }

        private static final class OfferRepositoryProvider implements Provider<offer.OfferRepository> {
            private final AppComponent appComponent;

            OfferRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public offer.OfferRepository get() {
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
                return Preconditions.checkNotNullFromComponent(appComponent.userSubscriptionManager());
            }
        }

        private static final class LocaleFormatterProvider implements Provider<locale.LocaleFormatter> {
            private final AppComponent appComponent;

            LocaleFormatterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public locale.LocaleFormatter get() {
                return Preconditions.checkNotNullFromComponent(appComponent.localeFormatter());
            }
        }

        /**
         * PaymentRouter backs the recurrent list, payment post, recurrent, cant-pay, credit card
         * home, bank account, credit card generation and subscription post navigators.
         */
        private static final class PaymentRouterProvider implements Provider<router.PaymentRouter> {
            private final AppComponent appComponent;

            PaymentRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public router.PaymentRouter get() {
                return Preconditions.checkNotNullFromComponent(appComponent.paymentRouter());
            }
        }

        private static final class PostSettleRouterProvider implements Provider<router.PostSettleRouter> {
            private final AppComponent appComponent;

            PostSettleRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public router.PostSettleRouter get() {
                return Preconditions.checkNotNullFromComponent(appComponent.postSettleRouter());
            }
        }

        private static final class SettleRouterProvider implements Provider<router.SettleRouter> {
            private final AppComponent appComponent;

            SettleRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public router.SettleRouter get() {
                return Preconditions.checkNotNullFromComponent(appComponent.settleRouter());
            }
        }

        private static final class RemoteUrlsProvider implements Provider<com.braredor.kmm.client.remote.RemoteUrls> {
            private final AppComponent appComponent;

            RemoteUrlsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public com.braredor.kmm.client.remote.RemoteUrls get() {
                return Preconditions.checkNotNullFromComponent(appComponent.remoteUrls());
            }
        }
    }
}
