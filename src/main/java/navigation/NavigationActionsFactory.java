package navigation;

import app.navigation2.BabysittingNavigator;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the tutoring tag page's NavigationActions (a SybebexTagNavigator) over the sybebex router
 * read on each get().
 */
public final class NavigationActionsFactory implements Factory<NavigationActions> {
    private final Provider sybebexRouter;

    public NavigationActionsFactory(Provider sybebexRouter) {
        this.sybebexRouter = sybebexRouter;
    }

    public static NavigationActionsFactory create(Provider sybebexRouter) {
        return new NavigationActionsFactory(sybebexRouter);
    }

    @Override
    public NavigationActions get() {
        return new SybebexTagNavigator((BabysittingNavigator) sybebexRouter.get());
    }
}
