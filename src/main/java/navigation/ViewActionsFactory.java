package navigation;

import app.navigation2.BabysittingNavigator;
import app.navigation2.ChildNavigator;
import app.navigation2.PlaceListNavigator;
import app.navigation2.YoopalaNavigator;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the sybebex info page's ViewActions (a SybebexInfoNavigator) from the address list,
 * sybebex, child and Yoopala routers, read on each get().
 */
public final class ViewActionsFactory implements Factory<ViewActions> {
    private final Provider placeListRouter;
    private final Provider sybebexRouter;
    private final Provider childRouter;
    private final Provider yoopalaRouter;

    public ViewActionsFactory(Provider placeListRouter, Provider sybebexRouter, Provider childRouter, Provider yoopalaRouter) {
        this.placeListRouter = placeListRouter;
        this.sybebexRouter = sybebexRouter;
        this.childRouter = childRouter;
        this.yoopalaRouter = yoopalaRouter;
    }

    public static ViewActionsFactory create(Provider placeListRouter, Provider sybebexRouter, Provider childRouter, Provider yoopalaRouter) {
        return new ViewActionsFactory(placeListRouter, sybebexRouter, childRouter, yoopalaRouter);
    }

    @Override
    public ViewActions get() {
        return new SybebexInfoNavigator((PlaceListNavigator) placeListRouter.get(), (BabysittingNavigator) sybebexRouter.get(), (ChildNavigator) childRouter.get(), (YoopalaNavigator) yoopalaRouter.get());
    }
}
