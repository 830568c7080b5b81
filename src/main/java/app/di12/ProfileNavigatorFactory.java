package app.di12;

import app.intent.RouteData;
import app.navigation2.ProfileNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds ProfileNavigator through RouteModule.provideProfileService, reading its inputs from the providers on each get().
 */
public final class ProfileNavigatorFactory implements Factory<ProfileNavigator> {
    private final RouteModule module;
    private final Provider routeData;

    public ProfileNavigatorFactory(RouteModule module, Provider routeData) {
        this.module = module;
        this.routeData = routeData;
    }

    public static ProfileNavigatorFactory create(RouteModule module, Provider routeData) {
        return new ProfileNavigatorFactory(module, routeData);
    }

    @Override
    public ProfileNavigator get() {
        return Preconditions.checkNotNullFromProvides(module.provideProfileService((RouteData) this.routeData.get()));
    }
}
