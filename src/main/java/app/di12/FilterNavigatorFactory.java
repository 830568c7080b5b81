package app.di12;

import app.intent.RouteData;
import app.navigation2.FilterNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds FilterNavigator through RouteModule.provideFilterService, reading its inputs from the providers on each get().
 */
public final class FilterNavigatorFactory implements Factory<FilterNavigator> {
    private final RouteModule module;
    private final Provider routeData;

    public FilterNavigatorFactory(RouteModule module, Provider routeData) {
        this.module = module;
        this.routeData = routeData;
    }

    public static FilterNavigatorFactory create(RouteModule module, Provider routeData) {
        return new FilterNavigatorFactory(module, routeData);
    }

    @Override
    public FilterNavigator get() {
        return Preconditions.checkNotNullFromProvides(module.provideFilterService((RouteData) this.routeData.get()));
    }
}
