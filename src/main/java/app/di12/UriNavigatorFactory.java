/*
 * Supplies UriNavigator for Dagger. Each get() takes a RouteData from the held Provider and passes
 * it with the RouteModule to the static provideUriNavigator, which delegates to
 * RouteModule.provideUriNavigator and throws NullPointerException on null. The intentProvider
 * argument of create is simply stored as that RouteData provider.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intent.RouteData;
import javax.inject.Provider;
import app.navigation2.UriNavigator;

public final class UriNavigatorFactory implements Factory {
    private final RouteModule module;
    private final Provider provider;

    public UriNavigatorFactory(RouteModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UriNavigatorFactory create(RouteModule module, Provider intentProvider) {
        return new UriNavigatorFactory(module, intentProvider);
    }

    public static UriNavigator provideUriNavigator(RouteModule module, RouteData intent) {
        return (UriNavigator) Preconditions.checkNotNull(module.provideUriNavigator(intent));
    }

    @Override
    public UriNavigator get() {
        return provideUriNavigator(this.module, (RouteData) this.provider.get());
    }
}
