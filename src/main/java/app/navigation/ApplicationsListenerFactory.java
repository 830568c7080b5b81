package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.DetailsNavigator;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the babysitter's applications page navigation from the details router and the road
 * solver, read on each get().
 */
public final class ApplicationsListenerFactory implements Factory<ApplicationsListener> {
    private final Provider detailsNavigator;
    private final Provider roadSolver;

    public ApplicationsListenerFactory(Provider detailsNavigator, Provider roadSolver) {
        this.detailsNavigator = detailsNavigator;
        this.roadSolver = roadSolver;
    }

    public static ApplicationsListenerFactory create(Provider detailsNavigator, Provider roadSolver) {
        return new ApplicationsListenerFactory(detailsNavigator, roadSolver);
    }

    @Override
    public ApplicationsListener get() {
        return new ApplicationsListener((DetailsNavigator) detailsNavigator.get(), (RoadSolver) roadSolver.get());
    }
}
