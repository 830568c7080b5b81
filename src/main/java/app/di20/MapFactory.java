package app.di20;

import java.util.Map;

/**
 * Builds a ViewModelFactory from the provider's map, creating a new factory on every get().
 */
public final class MapFactory implements w80.e_2 {
    private final n90.a_2 mapProvider;

    public MapFactory(n90.a_2 daggerProvider) {
        this.mapProvider = daggerProvider;
    }

    public static MapFactory create(n90.a_2 daggerProvider) {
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
