package com.braredor.ui.dialog;

import androidx.lifecycle.l1_2;

import dagger.MembersInjector;

public abstract class ConfirmBankAccountDialogMembersInjector implements MembersInjector<ConfirmBankAccountDialog> {
  /**
   * Writes the factory field directly, replacing any earlier value.
   */
  public static void injectViewModelFactory(ConfirmBankAccountDialog instance,
      l1_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
