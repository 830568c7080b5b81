/*
 * Static setters for a SubscriptionPostActivity's coordinator, mViewModelFactory and paymentClient
 * fields. injectNavigator delegates to injectViewState, and injectStripePaymentManager delegates
 * to injectSessionManager. Each of those pairs therefore writes one field, and the value from the
 * later call stays.
 */
package com.braredor.feature.payment.subscription.post;

import androidx.lifecycle.ViewModelProvider;

import coordinator.BoardCoordinator;

import com.braredor.manager.StripePaymentManager;

import dagger.MembersInjector;

public abstract class SubscriptionPostActivityInjector implements MembersInjector {

   public static void injectViewState(SubscriptionPostActivity activity, BoardCoordinator coordinator) {
      activity.coordinator = coordinator;
   }

   // The names the payment component injects under.
   public static void injectNavigator(SubscriptionPostActivity activity, BoardCoordinator coordinator) {
      injectViewState(activity, coordinator);
   }

   /**
    * Delegates instead of writing paymentClient itself, so any change to how the field is set
    * belongs in injectSessionManager.
    */
   public static void injectStripePaymentManager(SubscriptionPostActivity activity, StripePaymentManager paymentClient) {
      injectSessionManager(activity, paymentClient);
   }

   public static void injectViewModelFactory(SubscriptionPostActivity activity, ViewModelProvider.Factory viewModelFactory) {
      activity.mViewModelFactory = viewModelFactory;
   }

   public static void injectSessionManager(SubscriptionPostActivity activity, StripePaymentManager paymentClient) {
      activity.paymentClient = paymentClient;
   }
}
