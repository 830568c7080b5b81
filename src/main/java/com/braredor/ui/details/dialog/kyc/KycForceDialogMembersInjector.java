package com.braredor.ui.details.dialog.kyc;

import dagger.MembersInjector;

import navigation.KycViewActions;

public abstract class KycForceDialogMembersInjector implements MembersInjector<KycForceDialog> {
  /**
   * The KycViewActions goes into coordinator exactly as given.
   */
  public static void injectKycRepository(KycForceDialog instance,
      KycViewActions kycRepository) {
    instance.coordinator = kycRepository;
  }
}
