/*
 * One static setter stores a ResumeListener in a BankAccountPersuadeDialog's coordinator field;
 * the value is written as given, null included.
 */
package com.braredor.ui.details.dialog.iban;

import dagger.MembersInjector;

import app.navigation.ResumeListener;

public abstract class BankAccountPersuadeDialogMembersInjector implements MembersInjector<BankAccountPersuadeDialog> {
  public static void injectBankAccountRepository(BankAccountPersuadeDialog instance,
      ResumeListener bankAccountRepository) {
    instance.coordinator = bankAccountRepository;
  }
}
