/*
 * Static setters fill three fields of a DetailsSybebexActivity: mViewModelFactory, coordinator and
 * remoteUrls. Each argument is stored under the field name, not under its parameter name, and no
 * value is checked first.
 */
package com.braredor.ui.details;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteUrls;

import dagger.MembersInjector;

import app.navigation.ExtendedActionListener;

public abstract class DetailsSybebexActivityMembersInjector implements MembersInjector<DetailsSybebexActivity> {
  public static void injectViewModelFactory(DetailsSybebexActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }

  /**
   * The ExtendedActionListener is stored in sybebexRepository without a null check.
   */
  public static void injectSybebexRepository(DetailsSybebexActivity instance,
      ExtendedActionListener sybebexRepository) {
    instance.coordinator = sybebexRepository;
  }

  public static void injectRemoteClient(DetailsSybebexActivity instance,
      RemoteUrls remoteClient) {
    // The RemoteUrls passed as remoteClient lands in remoteUrls, and a later call replaces it.
    instance.remoteUrls = remoteClient;
  }
}
