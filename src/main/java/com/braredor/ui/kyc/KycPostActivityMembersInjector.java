package com.braredor.ui.kyc;

import androidx.lifecycle.l1_2;

import dagger.MembersInjector;

public abstract class KycPostActivityMembersInjector implements MembersInjector<KycPostActivity> {
  /**
   * Stores the factory as given; null is not rejected.
   */
  public static void injectViewModelFactory(KycPostActivity instance, l1_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
