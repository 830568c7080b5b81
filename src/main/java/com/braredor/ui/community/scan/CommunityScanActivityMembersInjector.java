/*
 * Holds one static setter that stores a ViewModelProvider.Factory in the mViewModelFactory field
 * of a CommunityScanActivityOld, overwriting any earlier value.
 */
package com.braredor.ui.community.scan;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class CommunityScanActivityMembersInjector implements MembersInjector<CommunityScanActivityOld> {
  public static void injectViewModelFactory(CommunityScanActivityOld instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }
}
