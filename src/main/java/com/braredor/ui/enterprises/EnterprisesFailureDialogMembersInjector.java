package com.braredor.ui.enterprises;

import dagger.MembersInjector;

import navigation.EnterprisesFailureViewActions;

public abstract class EnterprisesFailureDialogMembersInjector implements MembersInjector<EnterprisesFailureDialog> {
  /**
   * The EnterprisesFailureViewActions is stored in coordinator as given; a repeat call overwrites
   * it.
   */
  public static void injectFailureRepository(EnterprisesFailureDialog instance,
      EnterprisesFailureViewActions failureRepository) {
    instance.coordinator = failureRepository;
  }
}
