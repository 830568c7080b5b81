/*
 * Static setters that write a coordinator, a ViewModelProvider.Factory and a StripePaymentManager
 * into a PaymentPostSettleFragment.
 */
package com.braredor.feature.payment.payment.post.settle;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.ItemSelectListener;

import com.braredor.manager.StripePaymentManager;

public abstract class PaymentPostSettleFragmentInjector implements dagger.MembersInjector {

   public static void injectDelegate(PaymentPostSettleFragment fragment, ItemSelectListener coordinator) {
      fragment.coordinator = coordinator;
   }

   public static void injectViewModelFactory(PaymentPostSettleFragment fragment, ViewModelProvider.Factory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }

   public static void injectSessionManager(PaymentPostSettleFragment fragment, StripePaymentManager paymentClient) {
      fragment.paymentClient = paymentClient;
   }

   /**
    * Writes the same paymentClient field as injectSessionManager, so if both are called, the
    * fragment keeps the value from the later call.
    */
   public static void injectStripePaymentManager(PaymentPostSettleFragment fragment, StripePaymentManager paymentClient) {
      fragment.paymentClient = paymentClient;
   }
}
