/*
 * Static setters fill an EnterprisesActivity's mViewModelFactory, coordinator and mRemoteConfig
 * fields from a ViewModelProvider.Factory, an EnterprisesViewActions and a RemoteConfigClient.
 * Each is a plain, unchecked field write that does not depend on the others, so they may run in
 * any order.
 */
package com.braredor.ui.enterprises;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteConfigClient;

import dagger.MembersInjector;

import app.navigation.EnterprisesViewActions;

public abstract class EnterprisesActivityMembersInjector implements MembersInjector<EnterprisesActivity> {
  public static void injectViewModelFactory(EnterprisesActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }

  public static void injectEnterprisesRepository(EnterprisesActivity instance,
      EnterprisesViewActions enterprisesRepository) {
    instance.coordinator = enterprisesRepository;
  }

  public static void injectRemoteGateway(EnterprisesActivity instance,
      RemoteConfigClient remoteGateway) {
    instance.mRemoteConfig = remoteGateway;
  }
}
