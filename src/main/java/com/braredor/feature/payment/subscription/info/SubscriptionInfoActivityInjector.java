package com.braredor.feature.payment.subscription.info;

import app.navigation.ActivityResultActions;

import v80.b_2;

public abstract class SubscriptionInfoActivityInjector implements b_2 {

   /**
    * Writes the activity's coordinator field directly. That field must be visible from this
    * package.
    */
   public static void injectInfoViewState(SubscriptionInfoActivity activity, ActivityResultActions coordinator) {
      activity.coordinator = coordinator;
   }
}
