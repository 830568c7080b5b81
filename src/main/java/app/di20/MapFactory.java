package app.di20;

import java.util.Map;

/**
 * Builds a ViewModelFactory from the provider's map, creating a new factory on every get().
 */
public final class MapFactory implements dagger.internal.Factory {
    private final javax.inject.Provider mapProvider;

    public MapFactory(javax.inject.Provider daggerProvider) {
        this.mapProvider = daggerProvider;
    }

    public static MapFactory create(javax.inject.Provider daggerProvider) {
        return new MapFactory(daggerProvider);
    }

    public static ViewModelFactory newInstance(Map map) {
        return new ViewModelFactory(map);
    }

    @Override
    public ViewModelFactory get() {
        // The provider must yield a Map, or this cast throws ClassCastException.
        return newInstance((Map) mapProvider.get());
    }
}
