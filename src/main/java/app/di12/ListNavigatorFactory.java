/*
 * Supplies ListNavigator for Dagger. Each get() takes a RouteData from the held Provider and
 * passes it with the RouteModule to the static provideListNavigator, which calls
 * RouteModule.provideListNavigator and throws NullPointerException on a null result. A value that
 * is not a RouteData fails the cast with ClassCastException.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intent.RouteData;
import javax.inject.Provider;
import navigation.ListNavigator;

public final class ListNavigatorFactory implements Factory {
    private final RouteModule module;
    private final Provider provider;

    public ListNavigatorFactory(RouteModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ListNavigator provideListNavigator(RouteModule module, RouteData routeData) {
        return (ListNavigator) Preconditions.checkNotNull(module.provideListNavigator(routeData));
    }

    public static ListNavigatorFactory create(RouteModule module, Provider provider) {
        return new ListNavigatorFactory(module, provider);
    }

    @Override
    public ListNavigator get() {
        return provideListNavigator(this.module, (RouteData) this.provider.get());
    }
}
