/*
 * One static setter stores a ValueListener in a FennozoHistoryBSFragment's coordinator field; the
 * value is written as given, null included.
 */
package com.braredor.ui.main.history.babysitter.passed;

import dagger.MembersInjector;

import app.navigation.ValueListener;

public abstract class FennozoHistoryBSFragmentMembersInjector implements MembersInjector<FennozoHistoryBSFragment> {
  public static void injectPassedRepository(FennozoHistoryBSFragment instance,
      ValueListener passedRepository) {
    instance.coordinator = passedRepository;
  }
}
