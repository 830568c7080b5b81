/*
 * One static setter stores a BackPressListener in a CreditCardHomeDialog's coordinator field,
 * unchecked, overwriting any earlier value.
 */
package com.braredor.ui.dialog;

import dagger.MembersInjector;

import app.navigation.BackPressListener;

public abstract class CreditCardHomeDialogMembersInjector implements MembersInjector<CreditCardHomeDialog> {
  public static void injectCreditCardRepository(CreditCardHomeDialog instance,
      BackPressListener creditCardRepository) {
    instance.coordinator = creditCardRepository;
  }
}
