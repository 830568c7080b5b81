/*
 * Dagger factory that builds a ConfigParams view model factory from a provider of the
 * class-to-provider map; get() resolves the map and wraps it in a new ConfigParams.
 */
package com.braredor.model.viewmodel;

import java.util.Map;

public final class HomeContent implements dagger.internal.Factory {
    private final javax.inject.Provider mapProvider;

    public HomeContent(javax.inject.Provider provider) {
        this.mapProvider = provider;
    }

    public static HomeContent create(javax.inject.Provider provider) {
        return new HomeContent(provider);
    }

    public static ConfigParams newInstance(Map map) {
        return new ConfigParams(map);
    }

    @Override
    public ConfigParams get() {
        return newInstance((Map) this.mapProvider.get());
    }
}
