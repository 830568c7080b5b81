/*
 * Static setter that stores a ViewModelProvider.Factory in a SubscriptionPostPageMessageFragment's
 * mViewModelFactory field, the only thing this injector sets.
 */
package com.braredor.feature.payment.subscription.post.page.message;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class SubscriptionPostMessageFragmentInjector implements MembersInjector {

   public static void injectViewModelFactory(SubscriptionPostPageMessageFragment fragment, ViewModelProvider.Factory viewModelFactory) {
      fragment.mViewModelFactory = viewModelFactory;
   }
}
