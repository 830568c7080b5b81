package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.DetailsNavigator;
import app.navigation2.PaymentNavigator;
import app.navigation2.PostReviewNavigator;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the passed-history listener (a ReviewTransitionNavigator) from the details, payment and
 * review routers and the road solver, read on each get().
 */
public final class ValueListenerFactory implements Factory<ValueListener> {
    private final Provider detailsNavigator;
    private final Provider paymentNavigator;
    private final Provider reviewNavigator;
    private final Provider roadSolver;

    public ValueListenerFactory(Provider detailsNavigator, Provider paymentNavigator, Provider reviewNavigator, Provider roadSolver) {
        this.detailsNavigator = detailsNavigator;
        this.paymentNavigator = paymentNavigator;
        this.reviewNavigator = reviewNavigator;
        this.roadSolver = roadSolver;
    }

    public static ValueListenerFactory create(Provider detailsNavigator, Provider paymentNavigator, Provider reviewNavigator, Provider roadSolver) {
        return new ValueListenerFactory(detailsNavigator, paymentNavigator, reviewNavigator, roadSolver);
    }

    @Override
    public ValueListener get() {
        return new ReviewTransitionNavigator((DetailsNavigator) detailsNavigator.get(), (PaymentNavigator) paymentNavigator.get(), (PostReviewNavigator) reviewNavigator.get(), (RoadSolver) roadSolver.get());
    }
}
