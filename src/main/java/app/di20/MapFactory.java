package app.di20;

import java.util.Map;

/**
 * Builds a FeatureViewModelFactory from the provider's map, creating a new factory on every get().
 */
public final class MapFactory implements dagger.internal.Factory {
    private final javax.inject.Provider mapProvider;

    public MapFactory(javax.inject.Provider daggerProvider) {
        this.mapProvider = daggerProvider;
    }

    public static MapFactory create(javax.inject.Provider daggerProvider) {
        return new MapFactory(daggerProvider);
    }

    public static FeatureViewModelFactory newInstance(Map map) {
        return new FeatureViewModelFactory(map);
    }

    @Override
    public FeatureViewModelFactory get() {
        // The provider must yield a Map, or this cast throws ClassCastException.
        return newInstance((Map) mapProvider.get());
    }
}
