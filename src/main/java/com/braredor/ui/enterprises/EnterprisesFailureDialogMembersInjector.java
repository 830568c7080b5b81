/*
 * One static setter stores an ExternalMailActions in an EnterprisesFailureDialog's coordinator
 * field, unchecked, overwriting any earlier value.
 */
package com.braredor.ui.enterprises;

import dagger.MembersInjector;

import app.navigation.ExternalMailActions;

public abstract class EnterprisesFailureDialogMembersInjector implements MembersInjector<EnterprisesFailureDialog> {
  public static void injectFailureRepository(EnterprisesFailureDialog instance,
      ExternalMailActions failureRepository) {
    instance.coordinator = failureRepository;
  }
}
