package app.di12;

import app.intent.RouteData;
import app.navigation2.DestinationNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds DestinationNavigator through RouteModule.provideDestinationNavigator, reading its inputs from the providers on each get().
 */
public final class DestinationNavigatorFactory implements Factory<DestinationNavigator> {
    private final RouteModule module;
    private final Provider routeData;

    public DestinationNavigatorFactory(RouteModule module, Provider routeData) {
        this.module = module;
        this.routeData = routeData;
    }

    public static DestinationNavigatorFactory create(RouteModule module, Provider routeData) {
        return new DestinationNavigatorFactory(module, routeData);
    }

    @Override
    public DestinationNavigator get() {
        return Preconditions.checkNotNullFromProvides(module.provideDestinationNavigator((RouteData) this.routeData.get()));
    }
}
