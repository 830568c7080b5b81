package modules;

import app.di12.RouteModule;
import app.intent.RouteData;
import app.navigation2.ExternalUrlRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the external URL router (policy and web pages) through RouteModule.providePolicyNavigator
 * over the RouteData read on each get().
 */
public final class PhotoNavigatorFactory implements Factory<ExternalUrlRouter> {
    private final RouteModule module;
    private final Provider routeData;

    public PhotoNavigatorFactory(RouteModule module, Provider routeData) {
        this.module = module;
        this.routeData = routeData;
    }

    public static PhotoNavigatorFactory create(RouteModule module, Provider routeData) {
        return new PhotoNavigatorFactory(module, routeData);
    }

    @Override
    public ExternalUrlRouter get() {
        return Preconditions.checkNotNullFromProvides(module.providePolicyNavigator((RouteData) routeData.get()));
    }
}
