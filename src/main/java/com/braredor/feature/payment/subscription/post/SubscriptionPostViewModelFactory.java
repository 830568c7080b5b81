package com.braredor.feature.payment.subscription.post;

import android.app.Application;

import app.payment.repository.PaymentIntentRepository2;

import app.plan.PlanRepository2;

import app.user.UserRepository2;

import com.braredor.kmm.client.user.UserBasicManager;
import com.braredor.kmm.client.user.UserCreditCardManager;
import com.braredor.kmm.client.user.UserSubscriptionManager;
import com.braredor.manager.StripePaymentManager;
import com.braredor.manager.analytics.AnalyticsTracker;

import creditcard.repository.CreditCardRepository;

import n90.a_2;

/**
 * get() returns a new SubscriptionPostProxy on every call, built from ten providers. Nothing is
 * cached.
 */
public final class SubscriptionPostViewModelFactory implements w80.e_2 {

   private final a_2 analyticsProvider;
   private final a_2 ordersProvider;
   private final a_2 paymentProvider;
   private final a_2 userRepositoryProvider;
   private final a_2 paymentRepositoryProvider;
   private final a_2 userProvider;
   private final a_2 subscriptionProvider;
   private final a_2 accountProvider;
   private final a_2 sessionManagerProvider;
   private final a_2 applicationProvider;


   /**
    * Field names do not say what each provider must yield, because get() casts by position.
    * ordersProvider must give a PlanRepository2, paymentProvider a UserRepository2,
    * userRepositoryProvider a PaymentIntentRepository2, subscriptionProvider a UserBasicManager
    * and accountProvider a UserSubscriptionManager.
    */
   public SubscriptionPostViewModelFactory(a_2 analyticsProvider, a_2 ordersProvider, a_2 paymentProvider, a_2 userRepositoryProvider, a_2 paymentRepositoryProvider, a_2 userProvider, a_2 subscriptionProvider, a_2 accountProvider, a_2 sessionManagerProvider, a_2 applicationProvider) {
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

   public static SubscriptionPostViewModelFactory create(a_2 analyticsProvider, a_2 ordersProvider, a_2 paymentProvider, a_2 userRepositoryProvider, a_2 paymentRepositoryProvider, a_2 userProvider, a_2 subscriptionProvider, a_2 accountProvider, a_2 sessionManagerProvider, a_2 applicationProvider) {
      return new SubscriptionPostViewModelFactory(analyticsProvider, ordersProvider, paymentProvider, userRepositoryProvider, paymentRepositoryProvider, userProvider, subscriptionProvider, accountProvider, sessionManagerProvider, applicationProvider);
   }

   public static SubscriptionPostProxy newInstance(AnalyticsTracker analytics, PlanRepository2 planRepository, UserRepository2 userRepository, PaymentIntentRepository2 paymentIntentRepository, CreditCardRepository creditCardRepository, UserCreditCardManager userCreditCardManager, UserBasicManager userBasicManager, UserSubscriptionManager userSubscriptionManager, StripePaymentManager sessionManager, Application application) {
      return new SubscriptionPostProxy(analytics, planRepository, userRepository, paymentIntentRepository, creditCardRepository, userCreditCardManager, userBasicManager, userSubscriptionManager, sessionManager, application);
   }

   @Override
   public SubscriptionPostProxy get() {
      // A mismatch in any position fails only at run time, with ClassCastException, before the
      // proxy is built.
      return newInstance((AnalyticsTracker)this.analyticsProvider.get(), (PlanRepository2)this.ordersProvider.get(), (UserRepository2)this.paymentProvider.get(), (PaymentIntentRepository2)this.userRepositoryProvider.get(), (CreditCardRepository)this.paymentRepositoryProvider.get(), (UserCreditCardManager)this.userProvider.get(), (UserBasicManager)this.subscriptionProvider.get(), (UserSubscriptionManager)this.accountProvider.get(), (StripePaymentManager)this.sessionManagerProvider.get(), (Application)this.applicationProvider.get());
   }
}
