package com.braredor.feature.payment.subscription.post.page.plan;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class PlanFragmentMembersInjector implements MembersInjector {

   /**
    * Writes the fragment's view model factory field, which must be visible from this package.
    */
   public static void injectViewModelFactory(SubscriptionPostPagePlanFragment fragment, ViewModelProvider.Factory viewModelFactory) {
      fragment.mViewModelFactory = viewModelFactory;
   }
}
