/*
 * Supplies a SybebexNavigator from RouteModule.provideSybebexNavigator, given the RouteData read
 * from the provider. It follows SettingsNavigatorFactory apart from the module method called.
 */
package app.di12;

import inject.Factory;
import dagger.internal.Preconditions;
import app.intent.RouteData;
import app.navigation2.SybebexNavigator;
import inject.DaggerProvider;

public final class SybebexNavigatorFactory implements Factory {
    private final RouteModule module;
    private final DaggerProvider provider;

    public SybebexNavigatorFactory(RouteModule routeModule, DaggerProvider daggerProvider) {
        this.module = routeModule;
        this.provider = daggerProvider;
    }

    public static SybebexNavigatorFactory create(RouteModule routeModule, DaggerProvider daggerProvider) {
        return new SybebexNavigatorFactory(routeModule, daggerProvider);
    }

    public static SybebexNavigator provideSybebexNavigator(RouteModule routeModule, RouteData routeData) {
        // checkNotNull returns a non-null navigator or throws NullPointerException.
        return (SybebexNavigator) Preconditions.checkNotNull(routeModule.provideSybebexNavigator(routeData));
    }

    @Override
    public SybebexNavigator get() {
        // RouteData is requested again on each call, and a provider value of another type throws
        // ClassCastException.
        return provideSybebexNavigator(this.module, (RouteData) this.provider.get());
    }
}
