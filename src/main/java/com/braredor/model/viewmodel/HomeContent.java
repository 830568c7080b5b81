package com.braredor.model.viewmodel;

import java.util.Map;

/**
 * Each get() wraps the provided map in a new ConfigParams, which keeps that map, uncopied.
 */
public final class HomeContent implements dagger.internal.Factory {
    private final n90.a_2 mapProvider;

    public HomeContent(n90.a_2 provider) {
        this.mapProvider = provider;
    }

    public static HomeContent create(n90.a_2 provider) {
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
