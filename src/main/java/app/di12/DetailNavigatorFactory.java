/*
 * Supplies DetailNavigator for Dagger. Each get() pulls a RouteData from the held Provider and
 * hands it with the RouteModule to the static provideDetailNavigator, which delegates to the
 * module and rejects null. create is a plain static alias for the constructor, and its dPro
 * argument becomes the RouteData provider.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intent.RouteData;
import javax.inject.Provider;
import navigation.DetailNavigator;

public final class DetailNavigatorFactory implements Factory {
    private final RouteModule module;
    private final Provider provider;

    public DetailNavigatorFactory(RouteModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DetailNavigator provideDetailNavigator(RouteModule module, RouteData routeData) {
        return (DetailNavigator) Preconditions.checkNotNull(module.provideDetailNavigator(routeData));
    }

    public static DetailNavigatorFactory create(RouteModule module, Provider dPro) {
        return new DetailNavigatorFactory(module, dPro);
    }

    @Override
    public DetailNavigator get() {
        return provideDetailNavigator(this.module, (RouteData) this.provider.get());
    }
}
