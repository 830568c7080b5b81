/*
 * Static setters write a ViewModelProvider.Factory into a FilterFragment's mViewModelFactory and a
 * ContainerTransitionListener into its coordinator, each unchecked, so a null argument leaves null
 * in the field.
 */
package com.braredor.ui.filter;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import app.navigation.ContainerTransitionListener;

public abstract class FilterFragmentMembersInjector implements MembersInjector<FilterFragment> {
  public static void injectViewModelFactory(FilterFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }

  public static void injectFilterRepository(FilterFragment instance,
      ContainerTransitionListener filterRepository) {
    instance.coordinator = filterRepository;
  }
}
