/*
 * Supplies ChildNavigator for Dagger. get() fetches a RouteData from the held Provider each time,
 * and the static provideChildNavigator passes it to RouteModule.provideChildNavigator, turning a
 * null result into a NullPointerException. The module and the provider are both fixed at
 * construction.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intent.RouteData;
import javax.inject.Provider;
import app.navigation2.ChildNavigator;

public final class ChildNavigatorFactory implements Factory {
    private final RouteModule module;
    private final Provider provider;

    public ChildNavigatorFactory(RouteModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChildNavigatorFactory create(RouteModule module, Provider provider) {
        return new ChildNavigatorFactory(module, provider);
    }

    public static ChildNavigator provideChildNavigator(RouteModule module, RouteData routeData) {
        return (ChildNavigator) Preconditions.checkNotNull(module.provideChildNavigator(routeData));
    }

    @Override
    public ChildNavigator get() {
        return provideChildNavigator(this.module, (RouteData) this.provider.get());
    }
}
