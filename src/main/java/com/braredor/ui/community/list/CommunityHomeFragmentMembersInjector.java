/*
 * Static setters write a ViewModelProvider.Factory and a CommunityCoordinator straight into the
 * mViewModelFactory and coordinator fields of a CommunityHomeFragment; nothing is checked, so a
 * null argument is stored as null.
 */
package com.braredor.ui.community.list;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import coordinator.CommunityCoordinator;

public abstract class CommunityHomeFragmentMembersInjector implements MembersInjector<CommunityHomeFragment> {
  public static void injectViewModelFactory(CommunityHomeFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }

  public static void injectHomeDataSource(CommunityHomeFragment instance, CommunityCoordinator homeDataSource) {
    instance.coordinator = homeDataSource;
  }
}
