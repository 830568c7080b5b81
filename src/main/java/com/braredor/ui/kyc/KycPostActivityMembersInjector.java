/*
 * One static setter stores a ViewModelProvider.Factory in a KycPostActivity's mViewModelFactory
 * field, unchecked.
 */
package com.braredor.ui.kyc;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class KycPostActivityMembersInjector implements MembersInjector<KycPostActivity> {
  public static void injectViewModelFactory(KycPostActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }
}
