/*
 * Static setters that fill a PaymentPostActivity's coordinator and mViewModelFactory fields; each
 * method writes one field and can be called in any order.
 */
package com.braredor.feature.payment.payment.post;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.ClickListener;

import dagger.MembersInjector;

public abstract class PaymentPostActivityInjector implements MembersInjector {

   public static void injectPresenter(PaymentPostActivity activity, ClickListener coordinator) {
      activity.coordinator = coordinator;
   }

   public static void injectViewModelFactory(PaymentPostActivity activity, ViewModelProvider.Factory viewModelFactory) {
      activity.mViewModelFactory = viewModelFactory;
   }
}
