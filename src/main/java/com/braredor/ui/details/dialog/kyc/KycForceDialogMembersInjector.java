package com.braredor.ui.details.dialog.kyc;

import dagger.MembersInjector;

import app.navigation.TrustActions;

public abstract class KycForceDialogMembersInjector implements MembersInjector<KycForceDialog> {
  /**
   * The TrustActions goes into coordinator exactly as given.
   */
  public static void injectKycRepository(KycForceDialog instance,
      TrustActions kycRepository) {
    instance.coordinator = kycRepository;
  }
}
