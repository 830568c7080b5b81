package com.braredor.feature.payment.subscription.post.page.plan.page.intro;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class IntroFragmentMembersInjector implements MembersInjector {

   /**
    * Writes the fragment's view model factory field, which must be visible from this package.
    */
   public static void injectViewModelFactory(SubscriptionPostPagePlanPageIntroFragment fragment, ViewModelProvider.Factory viewModelFactory) {
      fragment.mViewModelFactory = viewModelFactory;
   }
}
