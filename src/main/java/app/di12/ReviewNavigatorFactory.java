package app.di12;

import app.intent.RouteData;
import app.navigation2.ReviewNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds ReviewNavigator through RouteModule.provideReviewNavigator, reading its inputs from the providers on each get().
 */
public final class ReviewNavigatorFactory implements Factory<ReviewNavigator> {
    private final RouteModule module;
    private final Provider routeData;

    public ReviewNavigatorFactory(RouteModule module, Provider routeData) {
        this.module = module;
        this.routeData = routeData;
    }

    public static ReviewNavigatorFactory create(RouteModule module, Provider routeData) {
        return new ReviewNavigatorFactory(module, routeData);
    }

    @Override
    public ReviewNavigator get() {
        return Preconditions.checkNotNullFromProvides(module.provideReviewNavigator((RouteData) this.routeData.get()));
    }
}
