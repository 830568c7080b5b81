/*
 * Creates a SubscriptionPostViewModel that needs only the Application. get() reads the single
 * stored Provider each time and returns a new view model, while newInstance builds one straight
 * from a given Application without any Provider.
 */
package com.braredor.feature.payment.subscription.post;

import android.app.Application;

import javax.inject.Provider;

public final class SubscriptionPostApplicationFactory implements dagger.internal.Factory {

   private final Provider applicationProvider;


   public SubscriptionPostApplicationFactory(Provider applicationProvider) {
      this.applicationProvider = applicationProvider;
   }

   public static SubscriptionPostApplicationFactory create(Provider applicationProvider) {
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
