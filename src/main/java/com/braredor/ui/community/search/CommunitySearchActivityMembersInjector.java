/*
 * Static setters write a ViewModelProvider.Factory and a NavigationController into a
 * CommunitySearchActivity; the NavigationController, passed as searchRepository, is stored in the
 * coordinator field, and neither value is checked.
 */
package com.braredor.ui.community.search;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import navigation.NavigationController;

public abstract class CommunitySearchActivityMembersInjector implements MembersInjector<CommunitySearchActivity> {
  public static void injectViewModelFactory(CommunitySearchActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }

  public static void injectSearchRepository(CommunitySearchActivity instance,
      NavigationController searchRepository) {
    instance.coordinator = searchRepository;
  }
}
