/*
 * One static setter stores a ReloadListener in a CantPayAddCreditCardDialog's coordinator field,
 * unchecked, overwriting any earlier value.
 */
package com.braredor.ui.dialog;

import dagger.MembersInjector;

import app.navigation.ReloadListener;

public abstract class CantPayAddCreditCardDialogMembersInjector implements MembersInjector<CantPayAddCreditCardDialog> {
  public static void injectCreditCardRepository(CantPayAddCreditCardDialog instance,
      ReloadListener creditCardRepository) {
    instance.coordinator = creditCardRepository;
  }
}
