package com.braredor.feature.payment.subscription.post;

import android.app.Application;

import n90.a_2;

/**
 * Depends only on the Application. get() makes a new SubscriptionPostViewModel every time, so
 * callers wanting a shared instance must hold it themselves.
 */
public final class SubscriptionPostApplicationFactory implements w80.e_2 {

   private final a_2 applicationProvider;


   public SubscriptionPostApplicationFactory(a_2 applicationProvider) {
      this.applicationProvider = applicationProvider;
   }

   public static SubscriptionPostApplicationFactory create(a_2 applicationProvider) {
      return new SubscriptionPostApplicationFactory(applicationProvider);
   }

   public static SubscriptionPostViewModel newInstance(Application application) {
      return new SubscriptionPostViewModel(application);
   }

   @Override
   public SubscriptionPostViewModel get() {
      return newInstance((Application)this.applicationProvider.get());
   }
}
