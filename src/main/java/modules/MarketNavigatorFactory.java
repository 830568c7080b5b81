package modules;

import app.di12.RouteModule;
import app.intent.RouteData;
import app.navigation2.AppUpdateNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the store (market) navigator that the rater opens, through RouteModule.provideAppUpdateNavigator
 * over the RouteData read on each get().
 */
public final class MarketNavigatorFactory implements Factory<AppUpdateNavigator> {
    private final RouteModule module;
    private final Provider routeData;

    public MarketNavigatorFactory(RouteModule module, Provider routeData) {
        this.module = module;
        this.routeData = routeData;
    }

    public static MarketNavigatorFactory create(RouteModule module, Provider routeData) {
        return new MarketNavigatorFactory(module, routeData);
    }

    @Override
    public AppUpdateNavigator get() {
        return Preconditions.checkNotNullFromProvides(module.provideAppUpdateNavigator((RouteData) routeData.get()));
    }
}
