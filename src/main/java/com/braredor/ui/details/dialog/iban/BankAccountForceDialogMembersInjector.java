/*
 * One static setter stores a LifecycleListener in a BankAccountForceDialog's coordinator field;
 * the value is written as given, null included.
 */
package com.braredor.ui.details.dialog.iban;

import dagger.MembersInjector;

import app.navigation.LifecycleListener;

public abstract class BankAccountForceDialogMembersInjector implements MembersInjector<BankAccountForceDialog> {
  public static void injectBankAccountRepository(BankAccountForceDialog instance,
      LifecycleListener bankAccountRepository) {
    instance.coordinator = bankAccountRepository;
  }
}
