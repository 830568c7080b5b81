/*
 * Supplies SoldeNorViewModel instances to a Dagger graph. The constructor or create stores three
 * untyped providers, and get resolves each one, casts it and passes it to provideViewModel, which
 * can also be called directly with dependencies already in hand.
 */
package com.braredor.model.viewmodel.soldenor;

import android.app.Application;

import dagger.internal.Factory;

import favorite.FavoriteRepository;

import javax.inject.Provider;

import app.state.AppExecutors;

/**
 * Builds a SoldeNorViewModel from three providers. Every get call resolves them and constructs a
 * new instance.
 */
public final class SoldeNorFactory implements Factory {
  private final Provider application;

  private final Provider cache;

  private final Provider config;

  public SoldeNorFactory(Provider application, Provider cache, Provider config) {
    this.application = application;
    this.cache = cache;
    this.config = config;
  }

  public static SoldeNorFactory create(Provider application, Provider cache, Provider config) {
    return new SoldeNorFactory(application, cache, config);
  }

  public static SoldeNorViewModel provideViewModel(Application application, AppExecutors appExecutors, FavoriteRepository favoriteRepository) {
    return new SoldeNorViewModel(application, appExecutors, favoriteRepository);
  }

  @Override
  public SoldeNorViewModel get() {
    // By these casts, cache must supply the AppExecutors and config the FavoriteRepository. A
    // provider of another type fails here with ClassCastException, not when the factory is built.
    return provideViewModel((Application) application.get(), (AppExecutors) cache.get(), (FavoriteRepository) config.get());
  }
}
