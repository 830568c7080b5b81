/*
 * Supplies SoldeNorViewModel2 to a Dagger graph. It adds a RemoteUrls and a FavoriteIdsStore to
 * the three dependencies that SoldeNorFactory passes. create and the constructor store five
 * providers, and get resolves and casts each one before handing them to provideViewModel.
 */
package com.braredor.model.viewmodel.soldenor;

import android.app.Application;

import com.braredor.kmm.client.remote.RemoteUrls;

import dagger.internal.Factory;

import favorite.FavoriteRepository;

import javax.inject.Provider;

import prefs.FavoriteIdsStore;

import app.state.AppExecutors;

/**
 * Builds a SoldeNorViewModel2. Every get call resolves the five providers and constructs a new
 * instance.
 */
public final class SoldeNorRemoteFactory implements Factory {
    private final Provider application;
    private final Provider cache;
    private final Provider config;
    private final Provider dispatcher;
    private final Provider remoteClient;

    /**
     * Parameters bind by position: remoteClient comes fourth and dispatcher fifth, unlike their
     * field declaration order, so callers must follow this list.
     */
    public SoldeNorRemoteFactory(Provider application, Provider cache, Provider config, Provider remoteClient, Provider dispatcher) {
        this.application = application;
        this.cache = cache;
        this.config = config;
        this.remoteClient = remoteClient;
        this.dispatcher = dispatcher;
    }

    public static SoldeNorRemoteFactory create(Provider application, Provider cache, Provider config, Provider remoteClient, Provider dispatcher) {
        return new SoldeNorRemoteFactory(application, cache, config, remoteClient, dispatcher);
    }

    public static SoldeNorViewModel2 provideViewModel(Application application, AppExecutors appExecutors, FavoriteRepository favoriteRepository, RemoteUrls remoteUrls, FavoriteIdsStore favoriteIdsStore) {
        return new SoldeNorViewModel2(application, appExecutors, favoriteRepository, remoteUrls, favoriteIdsStore);
    }

    @Override
    public SoldeNorViewModel2 get() {
        // By these casts, cache supplies the AppExecutors, config the FavoriteRepository,
        // remoteClient the RemoteUrls and dispatcher the FavoriteIdsStore. A provider of the wrong
        // type fails only here, with ClassCastException.
        return provideViewModel((Application) this.application.get(), (AppExecutors) this.cache.get(), (FavoriteRepository) this.config.get(), (RemoteUrls) this.remoteClient.get(), (FavoriteIdsStore) this.dispatcher.get());
    }
}
