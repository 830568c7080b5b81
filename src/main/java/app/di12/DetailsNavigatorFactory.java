package app.di12;

import app.intent.RouteData;
import app.navigation2.DetailsNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds DetailsNavigator through RouteModule.provideDetailsNavigator, reading its inputs from the providers on each get().
 */
public final class DetailsNavigatorFactory implements Factory<DetailsNavigator> {
    private final RouteModule module;
    private final Provider routeData;

    public DetailsNavigatorFactory(RouteModule module, Provider routeData) {
        this.module = module;
        this.routeData = routeData;
    }

    public static DetailsNavigatorFactory create(RouteModule module, Provider routeData) {
        return new DetailsNavigatorFactory(module, routeData);
    }

    @Override
    public DetailsNavigator get() {
        return Preconditions.checkNotNullFromProvides(module.provideDetailsNavigator((RouteData) this.routeData.get()));
    }
}
