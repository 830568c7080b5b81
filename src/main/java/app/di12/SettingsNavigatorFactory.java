/*
 * Supplies a SettingsNavigator made by RouteModule.provideSettingsNavigator from the RouteData
 * that get() reads from its provider.
 */
package app.di12;

import inject.Factory;
import dagger.internal.Preconditions;
import app.intent.RouteData;
import app.navigation2.SettingsNavigator;
import inject.DaggerProvider;

public final class SettingsNavigatorFactory implements Factory {
    private final RouteModule module;
    private final DaggerProvider provider;

    public SettingsNavigatorFactory(RouteModule routeModule, DaggerProvider daggerProvider) {
        this.module = routeModule;
        this.provider = daggerProvider;
    }

    public static SettingsNavigatorFactory create(RouteModule routeModule, DaggerProvider daggerProvider) {
        return new SettingsNavigatorFactory(routeModule, daggerProvider);
    }

    public static SettingsNavigator provideSettingsNavigator(RouteModule routeModule, RouteData routeData) {
        // A null from the module makes checkNotNull throw NullPointerException.
        return (SettingsNavigator) Preconditions.checkNotNull(routeModule.provideSettingsNavigator(routeData));
    }

    @Override
    public SettingsNavigator get() {
        // The provider must yield RouteData, the type LocationFactory produces; any other type
        // fails this cast with ClassCastException. Nothing is cached.
        return provideSettingsNavigator(this.module, (RouteData) this.provider.get());
    }
}
