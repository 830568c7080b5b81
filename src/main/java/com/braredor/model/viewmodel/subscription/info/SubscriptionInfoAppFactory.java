/*
 * Supplies SubscriptionInfoViewModel instances to a Dagger graph, building a new one on each get
 * from an Application, an AppExecutors and a ConfigFlowSource resolved from three stored
 * providers. create wraps the constructor, and provideViewModel builds the view model from
 * dependencies already in hand.
 */
package com.braredor.model.viewmodel.subscription.info;

import android.app.Application;

import app.config.flow.ConfigFlowSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.state.AppExecutors;

public final class SubscriptionInfoAppFactory implements Factory {
  private final Provider application;

  private final Provider billing;

  private final Provider cache;

  /**
   * The order is application, cache, billing. get casts cache to AppExecutors and billing to
   * ConfigFlowSource, so a swapped provider fails there with ClassCastException.
   */
  public SubscriptionInfoAppFactory(Provider application, Provider cache, Provider billing) {
    this.application = application;
    this.cache = cache;
    this.billing = billing;
  }

  public static SubscriptionInfoAppFactory create(Provider application, Provider cache, Provider billing) {
    return new SubscriptionInfoAppFactory(application, cache, billing);
  }

  public static SubscriptionInfoViewModel provideViewModel(Application application, AppExecutors appExecutors, ConfigFlowSource configFlowSource) {
    return new SubscriptionInfoViewModel(application, appExecutors, configFlowSource);
  }

  @Override
  public SubscriptionInfoViewModel get() {
    return provideViewModel((Application) application.get(), (AppExecutors) cache.get(), (ConfigFlowSource) billing.get());
  }
}
