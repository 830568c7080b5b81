/*
 * Static setters fill a CommunityScanFragment's mViewModelFactory and config fields, with the
 * RemoteUrls argument landing in config; each call is an unchecked field write, so the last call
 * wins.
 */
package com.braredor.ui.community.scan;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteUrls;

import dagger.MembersInjector;

public abstract class CommunityScanFragmentMembersInjector implements MembersInjector<CommunityScanFragment> {
  public static void injectViewModelFactory(CommunityScanFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }

  public static void injectRemoteClient(CommunityScanFragment instance, RemoteUrls remoteClient) {
    instance.config = remoteClient;
  }
}
