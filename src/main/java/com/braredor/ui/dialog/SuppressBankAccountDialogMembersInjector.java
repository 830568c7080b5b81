/*
 * One static setter stores a ViewModelProvider.Factory in a SuppressBankAccountDialog's
 * mViewModelFactory field; a null argument is stored as null.
 */
package com.braredor.ui.dialog;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class SuppressBankAccountDialogMembersInjector implements MembersInjector<SuppressBankAccountDialog> {
  public static void injectViewModelFactory(SuppressBankAccountDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }
}
