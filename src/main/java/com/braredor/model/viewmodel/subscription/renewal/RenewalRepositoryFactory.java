/*
 * Supplies RenewalViewModel to a Dagger graph from a single Application provider. get resolves and
 * casts it, and provideRepository constructs a new view model on each call.
 */
package com.braredor.model.viewmodel.subscription.renewal;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewalRepositoryFactory implements Factory {
  private final Provider application;

  public RenewalRepositoryFactory(Provider application) {
    this.application = application;
  }

  public static RenewalRepositoryFactory create(Provider application) {
    return new RenewalRepositoryFactory(application);
  }

  public static RenewalViewModel provideRepository(Application application) {
    return new RenewalViewModel(application);
  }

  @Override
  public RenewalViewModel get() {
    // A provider that yields something other than an Application fails here with
    // ClassCastException.
    return provideRepository((Application) application.get());
  }
}
