/*
 * One static setter stores a ViewModelProvider.Factory in a ConfirmBankAccountDialog's
 * mViewModelFactory field; a null argument is stored as null.
 */
package com.braredor.ui.dialog;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ConfirmBankAccountDialogMembersInjector implements MembersInjector<ConfirmBankAccountDialog> {
  public static void injectViewModelFactory(ConfirmBankAccountDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }
}
