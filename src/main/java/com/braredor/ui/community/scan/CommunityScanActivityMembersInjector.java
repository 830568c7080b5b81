package com.braredor.ui.community.scan;

import androidx.lifecycle.l1_2;

import dagger.MembersInjector;

/**
 * Only the factory is set here; the argument is assigned as given, null included.
 */
public abstract class CommunityScanActivityMembersInjector implements MembersInjector<CommunityScanActivityOld> {
  public static void injectViewModelFactory(CommunityScanActivityOld instance,
      l1_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
