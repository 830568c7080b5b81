/*
 * Static setters fill five fields of a HomeActivity: homeRepository, sessionManager, raterManager,
 * remoteService and viewModelFactory. Their values come from a HomeViewActions, LoginLauncher,
 * RaterRenderer, RemoteFlags and ViewModelProvider.Factory. Unlike the other injectors here, the
 * factory goes into viewModelFactory rather than mViewModelFactory. Each write is independent and
 * unchecked, so call order does not matter.
 */
package com.braredor.ui.main;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteFlags;
import com.braredor.manager.LoginLauncher;
import com.braredor.manager.rater.RaterRenderer;

import dagger.MembersInjector;

import app.navigation.HomeViewActions;

public abstract class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  public static void injectHomeRepository(HomeActivity instance, HomeViewActions homeRepository) {
    instance.homeRepository = homeRepository;
  }

  public static void injectSessionManager(HomeActivity instance, LoginLauncher sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectRaterManager(HomeActivity instance, RaterRenderer raterManager) {
    instance.raterManager = raterManager;
  }

  public static void injectRemoteService(HomeActivity instance, RemoteFlags remoteService) {
    instance.remoteService = remoteService;
  }

  public static void injectViewModelFactory(HomeActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
