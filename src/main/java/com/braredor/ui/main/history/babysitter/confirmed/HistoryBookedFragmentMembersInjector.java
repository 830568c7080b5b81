/*
 * One static setter stores a ChooserListener in a HistoryBookedFragment's coordinator field; the
 * value is written as given, null included.
 */
package com.braredor.ui.main.history.babysitter.confirmed;

import dagger.MembersInjector;

import app.navigation.ChooserListener;

public abstract class HistoryBookedFragmentMembersInjector implements MembersInjector<HistoryBookedFragment> {
  public static void injectBookedRepository(HistoryBookedFragment instance,
      ChooserListener bookedRepository) {
    instance.coordinator = bookedRepository;
  }
}
