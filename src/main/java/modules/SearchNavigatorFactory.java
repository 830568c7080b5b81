package modules;

import app.di12.RouteModule;
import app.intent.RouteData;
import app.navigation2.StuckNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the blocking-screen (stuck) navigator that the entry router hands the gates to, through
 * RouteModule.provideStuckNavigator over the RouteData read on each get().
 */
public final class SearchNavigatorFactory implements Factory<StuckNavigator> {
    private final RouteModule module;
    private final Provider routeData;

    public SearchNavigatorFactory(RouteModule module, Provider routeData) {
        this.module = module;
        this.routeData = routeData;
    }

    public static SearchNavigatorFactory create(RouteModule module, Provider routeData) {
        return new SearchNavigatorFactory(module, routeData);
    }

    @Override
    public StuckNavigator get() {
        return Preconditions.checkNotNullFromProvides(module.provideStuckNavigator((RouteData) routeData.get()));
    }
}
