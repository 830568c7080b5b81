/*
 * Supplies SubscriptionStateViewModel to a Dagger graph from an Application and a
 * ConfigFlowSource. get resolves both stored providers, casts them and passes them to
 * provideRepository, which builds a new instance each time.
 */
package com.braredor.model.viewmodel.subscription.success;

import android.app.Application;

import app.config.flow.ConfigFlowSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuccessFactory implements Factory {
  private final Provider application;

  private final Provider billing;

  public SuccessFactory(Provider application, Provider billing) {
    this.application = application;
    this.billing = billing;
  }

  public static SuccessFactory create(Provider application, Provider billing) {
    return new SuccessFactory(application, billing);
  }

  public static SubscriptionStateViewModel provideRepository(Application application, ConfigFlowSource configFlowSource) {
    return new SubscriptionStateViewModel(application, configFlowSource);
  }

  @Override
  public SubscriptionStateViewModel get() {
    // application must yield an Application and billing a ConfigFlowSource, or this cast throws
    // ClassCastException.
    return provideRepository((Application) application.get(), (ConfigFlowSource) billing.get());
  }
}
