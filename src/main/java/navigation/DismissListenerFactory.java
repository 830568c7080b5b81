package navigation;

import app.navigation.DismissListener;
import app.navigation.FavoriteBabysittersNavigator;
import app.navigation2.CommunityNavigator;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the smart alert page's DismissListener (a FavoriteBabysittersNavigator, which opens the
 * favourite babysitters) over the community router read on each get().
 */
public final class DismissListenerFactory implements Factory<DismissListener> {
    private final Provider communityRouter;

    public DismissListenerFactory(Provider communityRouter) {
        this.communityRouter = communityRouter;
    }

    public static DismissListenerFactory create(Provider communityRouter) {
        return new DismissListenerFactory(communityRouter);
    }

    @Override
    public DismissListener get() {
        return new FavoriteBabysittersNavigator((CommunityNavigator) communityRouter.get());
    }
}
