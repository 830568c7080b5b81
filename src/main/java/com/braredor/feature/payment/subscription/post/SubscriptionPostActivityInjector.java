package com.braredor.feature.payment.subscription.post;

import androidx.lifecycle.ViewModelProvider;

import navigation.ViewState;

import com.braredor.manager.StripePaymentManager;

import dagger.MembersInjector;

/**
 * Each setter writes one activity field directly, so those fields must stay visible from this
 * package.
 */
public abstract class SubscriptionPostActivityInjector implements MembersInjector {

   public static void injectViewState(SubscriptionPostActivity activity, ViewState coordinator) {
      activity.coordinator = coordinator;
   }

   public static void injectViewModelFactory(SubscriptionPostActivity activity, ViewModelProvider.Factory viewModelFactory) {
      activity.mViewModelFactory = viewModelFactory;
   }

   /**
    * Fills paymentClient, whatever the method name suggests.
    */
   public static void injectSessionManager(SubscriptionPostActivity activity, StripePaymentManager paymentClient) {
      activity.paymentClient = paymentClient;
   }
}
