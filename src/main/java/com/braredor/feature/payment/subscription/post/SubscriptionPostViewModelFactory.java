/*
 * Builds a SubscriptionPostProxy from ten dependencies: an analytics tracker, a plan repository, a
 * user repository, a payment intent repository, a credit card repository, three user managers, a
 * Stripe manager and the Application. The constructor and create keep ten raw Providers. get()
 * reads them in field order, casts each to the type of the matching newInstance slot and makes a
 * new proxy per call. The field names do not describe the types they supply, so each Provider's
 * position decides which argument it becomes.
 */
package com.braredor.feature.payment.subscription.post;

import android.app.Application;

import app.payment.repository.PaymentIntentRepository2;

import app.plan.PlanRepository2;

import user.UserRepository;

import com.braredor.kmm.client.user.UserBasicManager;
import com.braredor.kmm.client.user.UserCreditCardManager;
import com.braredor.kmm.client.user.UserSubscriptionManager;
import com.braredor.manager.StripePaymentManager;
import com.braredor.manager.analytics.AnalyticsTracker;

import creditcard.repository.CreditCardRepository;

import javax.inject.Provider;

public final class SubscriptionPostViewModelFactory implements dagger.internal.Factory {

   /**
    * Raw Providers; each one is read once per get() call.
    */
   private final Provider analyticsProvider;
   private final Provider ordersProvider;
   private final Provider paymentProvider;
   private final Provider userRepositoryProvider;
   private final Provider paymentRepositoryProvider;
   private final Provider userProvider;
   private final Provider subscriptionProvider;
   private final Provider accountProvider;
   private final Provider sessionManagerProvider;
   private final Provider applicationProvider;


   public SubscriptionPostViewModelFactory(Provider analyticsProvider, Provider ordersProvider, Provider paymentProvider, Provider userRepositoryProvider, Provider paymentRepositoryProvider, Provider userProvider, Provider subscriptionProvider, Provider accountProvider, Provider sessionManagerProvider, Provider applicationProvider) {
      this.analyticsProvider = analyticsProvider;
      this.ordersProvider = ordersProvider;
      this.paymentProvider = paymentProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.paymentRepositoryProvider = paymentRepositoryProvider;
      this.userProvider = userProvider;
      this.subscriptionProvider = subscriptionProvider;
      this.accountProvider = accountProvider;
      this.sessionManagerProvider = sessionManagerProvider;
      this.applicationProvider = applicationProvider;
   }

   public static SubscriptionPostViewModelFactory create(Provider analyticsProvider, Provider ordersProvider, Provider paymentProvider, Provider userRepositoryProvider, Provider paymentRepositoryProvider, Provider userProvider, Provider subscriptionProvider, Provider accountProvider, Provider sessionManagerProvider, Provider applicationProvider) {
      return new SubscriptionPostViewModelFactory(analyticsProvider, ordersProvider, paymentProvider, userRepositoryProvider, paymentRepositoryProvider, userProvider, subscriptionProvider, accountProvider, sessionManagerProvider, applicationProvider);
   }

   /**
    * Takes values already resolved, in the proxy constructor's order, and passes each through
    * unchanged; callers that hold the dependencies can skip the Providers entirely.
    */
   public static SubscriptionPostProxy newInstance(AnalyticsTracker analytics, PlanRepository2 planRepository, UserRepository userRepository, PaymentIntentRepository2 paymentIntentRepository, CreditCardRepository creditCardRepository, UserCreditCardManager userCreditCardManager, UserBasicManager userBasicManager, UserSubscriptionManager userSubscriptionManager, StripePaymentManager sessionManager, Application application) {
      return new SubscriptionPostProxy(analytics, planRepository, userRepository, paymentIntentRepository, creditCardRepository, userCreditCardManager, userBasicManager, userSubscriptionManager, sessionManager, application);
   }

   @Override
   public SubscriptionPostProxy get() {
      // The mapping is by position: ordersProvider gives the PlanRepository2, paymentProvider the
      // UserRepository, userRepositoryProvider the PaymentIntentRepository2, userProvider the
      // UserCreditCardManager, subscriptionProvider the UserBasicManager and accountProvider the
      // UserSubscriptionManager. Reordering the constructor arguments without reordering this call
      // would send a value to the wrong cast and throw a ClassCastException.
      return newInstance((AnalyticsTracker)this.analyticsProvider.get(), (PlanRepository2)this.ordersProvider.get(), (UserRepository)this.paymentProvider.get(), (PaymentIntentRepository2)this.userRepositoryProvider.get(), (CreditCardRepository)this.paymentRepositoryProvider.get(), (UserCreditCardManager)this.userProvider.get(), (UserBasicManager)this.subscriptionProvider.get(), (UserSubscriptionManager)this.accountProvider.get(), (StripePaymentManager)this.sessionManagerProvider.get(), (Application)this.applicationProvider.get());
   }
}
