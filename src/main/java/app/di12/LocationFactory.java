/*
 * Supplies RouteData built by RouteModule.createRouteProvider from a Context that get() reads from
 * the provider on each call.
 */
package app.di12;

import android.content.Context;

import inject.Factory;
import dagger.internal.Preconditions;
import app.intent.RouteData;
import inject.DaggerProvider;

public final class LocationFactory implements Factory {
    private final RouteModule module;
    private final DaggerProvider provider;

    public LocationFactory(RouteModule routeModule, DaggerProvider daggerProvider) {
        this.module = routeModule;
        this.provider = daggerProvider;
    }

    public static LocationFactory create(RouteModule routeModule, DaggerProvider daggerProvider) {
        return new LocationFactory(routeModule, daggerProvider);
    }

    public static RouteData provideLocation(RouteModule routeModule, Context context) {
        // checkNotNull rejects a null result from the module with NullPointerException.
        return (RouteData) Preconditions.checkNotNull(routeModule.createRouteProvider(context));
    }

    @Override
    public RouteData get() {
        // The provider must yield a Context, or this cast throws ClassCastException.
        return provideLocation(this.module, (Context) this.provider.get());
    }
}
