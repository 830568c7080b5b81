/*
 * Static setters that write a coordinator and a ViewModelProvider.Factory straight into a
 * CreditCardGenerationActivity's fields. The class is abstract and holds no state, so callers use
 * the methods without an instance.
 */
package com.braredor.feature.payment.creditcard.generation;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.PaymentActions;

import dagger.MembersInjector;

public abstract class CreditCardGenerationActivityInjector implements MembersInjector {

   /**
    * Sets the coordinator field to the given PaymentActions.
    */
   public static void injectRouter(CreditCardGenerationActivity activity, PaymentActions coordinator) {
      activity.coordinator = coordinator;
   }

   public static void injectViewModelFactory(CreditCardGenerationActivity activity, ViewModelProvider.Factory viewModelFactory) {
      activity.viewModelFactory = viewModelFactory;
   }
}
