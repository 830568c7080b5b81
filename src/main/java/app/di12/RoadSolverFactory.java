/*
 * Supplies RoadSolver for Dagger from RouteModule.createRoadSolver, which needs four dependencies.
 * Each get() pulls RouteData, LoginLauncher, PlatformInfo and RaterRenderer from four separately
 * held Providers, then passes them with the module to the static provideRoadSolver, which rejects
 * a null result with NullPointerException.
 */
package app.di12;

import com.braredor.manager.LoginLauncher;
import com.braredor.manager.rater.RaterRenderer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intent.RoadSolver;
import app.intent.RouteData;
import javax.inject.Provider;
import platform.PlatformInfo;

public final class RoadSolverFactory implements Factory {
    private final RouteModule module;
    private final Provider routeProvider;
    private final Provider managerProvider;
    private final Provider cacheProvider;
    private final Provider raterProvider;

    /**
     * The arguments are positional and all four Providers are raw. A swapped pair is not caught at
     * compile time; it shows up only as a ClassCastException in get(), and only when the yielded
     * types do not match.
     */
    public RoadSolverFactory(RouteModule module, Provider routeProvider, Provider managerProvider, Provider cacheProvider, Provider raterProvider) {
        this.module = module;
        this.routeProvider = routeProvider;
        this.managerProvider = managerProvider;
        this.cacheProvider = cacheProvider;
        this.raterProvider = raterProvider;
    }

    public static RoadSolverFactory create(RouteModule module, Provider routeProvider, Provider managerProvider, Provider cacheProvider, Provider raterProvider) {
        return new RoadSolverFactory(module, routeProvider, managerProvider, cacheProvider, raterProvider);
    }

    public static RoadSolver provideRoadSolver(RouteModule module, RouteData routeData, LoginLauncher loginLauncher, PlatformInfo platformInfo, RaterRenderer raterRenderer) {
        return (RoadSolver) Preconditions.checkNotNull(module.createRoadSolver(routeData, loginLauncher, platformInfo, raterRenderer));
    }

    @Override
    public RoadSolver get() {
        // Java evaluates these arguments left to right, casting each one as it goes, so the
        // providers are queried in the order route, manager, cache, rater. A ClassCastException on
        // one cast means the providers after it are never queried.
        return provideRoadSolver(module, (RouteData) routeProvider.get(), (LoginLauncher) managerProvider.get(), (PlatformInfo) cacheProvider.get(), (RaterRenderer) raterProvider.get());
    }
}
