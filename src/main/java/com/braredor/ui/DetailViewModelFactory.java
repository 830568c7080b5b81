/*
 * Supplies AppEntryRouter instances to a Dagger graph, wiring nine dependencies: profile, deeplink
 * and sybebex navigators, a StuckRouter, RouteData, remote links and config, platform info and a
 * UserBasicManager. The constructor or create stores nine providers. get resolves each one, casts
 * it to the expected type and passes them by position to provideViewModel, which constructs a new
 * router on every call.
 */
package com.braredor.ui;

import com.braredor.kmm.client.remote.RemoteConfigClient;

import com.braredor.kmm.client.remote.RemoteLinks;

import com.braredor.kmm.client.user.UserBasicManager;

import dagger.internal.Factory;

import deeplink.DeeplinkNavigator;

import app.intent.RouteData;

import javax.inject.Provider;

import app.navigation2.SybebexNavigator;

import com.braredor.manager.router.activity.StuckRouter;

import app.navigation2.ProfileNavigator;

import platform.PlatformInfo;

public final class DetailViewModelFactory implements Factory {
  private final Provider sybebexNavigator;

  private final Provider deeplinkNavigator;

  /**
   * This provider must yield the StuckRouter: get casts it to that type, and provideViewModel
   * passes it as the second argument.
   */
  private final Provider discount;

  private final Provider platformInfo;

  private final Provider profileNavigator;

  /**
   * remoteConfig supplies the RemoteConfigClient and remoteLinks the RemoteLinks. The two are
   * distinct types, so swapping them makes the casts in get fail.
   */
  private final Provider remoteConfig;

  private final Provider remoteLinks;

  private final Provider routeData;

  private final Provider userBasicManager;

  /**
   * The parameter order is profileNavigator, discount, routeData, deeplinkNavigator,
   * sybebexNavigator, remoteLinks, remoteConfig, platformInfo, userBasicManager. The fields
   * are declared alphabetically, so callers must follow this list, not the field order.
   */
  public DetailViewModelFactory(Provider profileNavigator, Provider discount, Provider routeData, Provider deeplinkNavigator, Provider sybebexNavigator, Provider remoteLinks, Provider remoteConfig, Provider platformInfo, Provider userBasicManager) {
    this.profileNavigator = profileNavigator;
    this.discount = discount;
    this.routeData = routeData;
    this.deeplinkNavigator = deeplinkNavigator;
    this.sybebexNavigator = sybebexNavigator;
    this.remoteLinks = remoteLinks;
    this.remoteConfig = remoteConfig;
    this.platformInfo = platformInfo;
    this.userBasicManager = userBasicManager;
  }

  public static DetailViewModelFactory create(Provider profileNavigator, Provider discount, Provider routeData, Provider deeplinkNavigator, Provider sybebexNavigator, Provider remoteLinks, Provider remoteConfig, Provider platformInfo, Provider userBasicManager) {
    return new DetailViewModelFactory(profileNavigator, discount, routeData, deeplinkNavigator, sybebexNavigator, remoteLinks, remoteConfig, platformInfo, userBasicManager);
  }

  /**
   * Can be called directly with dependencies already in hand, bypassing the providers. Arguments
   * go to the AppEntryRouter constructor in this same order.
   */
  public static AppEntryRouter provideViewModel(ProfileNavigator profileNavigator, StuckRouter discount, RouteData routeData, DeeplinkNavigator deeplinkNavigator, SybebexNavigator sybebexNavigator, RemoteLinks remoteLinks, RemoteConfigClient remoteConfigClient, PlatformInfo platformInfo, UserBasicManager userBasicManager) {
    return new AppEntryRouter(profileNavigator, discount, routeData, deeplinkNavigator, sybebexNavigator, remoteLinks, remoteConfigClient, platformInfo, userBasicManager);
  }

  @Override
  public AppEntryRouter get() {
    // Each provider is called once per get, left to right in parameter order. One that returns the
    // wrong type throws ClassCastException here, after the providers before it have already been
    // resolved.
    return provideViewModel((ProfileNavigator) profileNavigator.get(), (StuckRouter) discount.get(), (RouteData) routeData.get(), (DeeplinkNavigator) deeplinkNavigator.get(), (SybebexNavigator) sybebexNavigator.get(), (RemoteLinks) remoteLinks.get(), (RemoteConfigClient) remoteConfig.get(), (PlatformInfo) platformInfo.get(), (UserBasicManager) userBasicManager.get());
  }
}
