package com.braredor.ui.dialog;

import androidx.lifecycle.l1_2;

import dagger.MembersInjector;

public abstract class CurrencyBankAccountDialogMembersInjector implements MembersInjector<CurrencyBankAccountDialog> {
  /**
   * Only the factory is set; null is stored without complaint.
   */
  public static void injectViewModelFactory(CurrencyBankAccountDialog instance,
      l1_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
