package com.braredor.feature.payment.subscription.post.page.plan.page.payment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class PaymentFragmentMembersInjector implements MembersInjector {

   /**
    * Writes the fragment's view model factory field, which must be visible from this package.
    */
   public static void injectViewModelFactory(SubscriptionPostPagePlanPagePaymentFragment fragment, ViewModelProvider.Factory viewModelFactory) {
      fragment.mViewModelFactory = viewModelFactory;
   }
}
