/*
 * Static injection helper that writes a listener straight into the activity's coordinator field,
 * with no checks on either argument.
 */
package com.braredor.kmm.feature.applicationintent.list;

import dagger.MembersInjector;

public abstract class ApplicationIntentListMembersInjector implements MembersInjector {
  public static void injectListener(
      ApplicationIntentListActivity instance, ApplicationIntentListListener listener) {
    instance.coordinator = listener;
  }
}
