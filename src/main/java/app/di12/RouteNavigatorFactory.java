/*
 * Supplies RouteNavigator for Dagger by handing a RoadSolver, fetched from the held Provider on
 * every get(), to RouteModule.createRoadGuidance. The static provideRouteNavigator makes that
 * call, casts the result to RouteNavigator and throws NullPointerException if it is null. The
 * provider must yield a RoadSolver, or the cast throws ClassCastException.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intent.RoadSolver;
import app.intent.RouteNavigator;
import javax.inject.Provider;

public final class RouteNavigatorFactory implements Factory {
    private final RouteModule module;
    private final Provider provider;

    public RouteNavigatorFactory(RouteModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RouteNavigatorFactory create(RouteModule module, Provider provider) {
        return new RouteNavigatorFactory(module, provider);
    }

    public static RouteNavigator provideRouteNavigator(RouteModule module, RoadSolver roadSolver) {
        return (RouteNavigator) Preconditions.checkNotNull(module.createRoadGuidance(roadSolver));
    }

    @Override
    public RouteNavigator get() {
        return provideRouteNavigator(module, (RoadSolver) provider.get());
    }
}
