package com.braredor.ui.dialog;

import androidx.lifecycle.l1_2;

import dagger.MembersInjector;

public abstract class SuppressBankAccountDialogMembersInjector implements MembersInjector<SuppressBankAccountDialog> {
  /**
   * Assigns the factory directly; the dialog field must be visible to this package.
   */
  public static void injectViewModelFactory(SuppressBankAccountDialog instance,
      l1_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
