package com.braredor.ui.apply;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteUrls;

import dagger.MembersInjector;
import navigation.NavigationCoordinator;

/**
 * Writes the apply screen's injected fields (DetailsComponent); a null argument is stored unchecked.
 */
public abstract class ApplyActivityMembersInjector implements MembersInjector<ApplyActivity> {
  public static void injectViewModelFactory(ApplyActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }

  public static void injectViewActions(ApplyActivity instance, NavigationCoordinator viewActions) {
    instance.coordinator = viewActions;
  }

  public static void injectRemoteClient(ApplyActivity instance, RemoteUrls remoteClient) {
    instance.requestConfig = remoteClient;
  }
}
