/*
 * Static setter that stores an ActivityResultActions in a SubscriptionInfoActivity's coordinator
 * field; it is the class's only member.
 */
package com.braredor.feature.payment.subscription.info;

import app.navigation.ActivityResultActions;

import dagger.MembersInjector;

public abstract class SubscriptionInfoActivityInjector implements MembersInjector {

   public static void injectInfoViewState(SubscriptionInfoActivity activity, ActivityResultActions coordinator) {
      activity.coordinator = coordinator;
   }
}
