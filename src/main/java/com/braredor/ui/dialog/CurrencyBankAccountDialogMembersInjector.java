/*
 * One static setter stores a ViewModelProvider.Factory in a CurrencyBankAccountDialog's
 * mViewModelFactory field; a null argument is stored as null.
 */
package com.braredor.ui.dialog;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class CurrencyBankAccountDialogMembersInjector implements MembersInjector<CurrencyBankAccountDialog> {
  public static void injectViewModelFactory(CurrencyBankAccountDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }
}
