package app.navigation;

import app.navigation2.ChildNavigator;
import app.navigation2.PlaceListNavigator;
import app.navigation2.UriNavigator;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the profile screens' actions (a ProfileNavigator) from the place list, camera (uri),
 * child and profile routers, read on each get().
 */
public final class ViewActionsFactory implements Factory<ProfileActions> {
    private final Provider addressRouter;
    private final Provider cameraRouter;
    private final Provider childRouter;
    private final Provider profileRouter;

    public ViewActionsFactory(Provider addressRouter, Provider cameraRouter, Provider childRouter, Provider profileRouter) {
        this.addressRouter = addressRouter;
        this.cameraRouter = cameraRouter;
        this.childRouter = childRouter;
        this.profileRouter = profileRouter;
    }

    public static ViewActionsFactory create(Provider addressRouter, Provider cameraRouter, Provider childRouter, Provider profileRouter) {
        return new ViewActionsFactory(addressRouter, cameraRouter, childRouter, profileRouter);
    }

    @Override
    public ProfileActions get() {
        return new ProfileNavigator((PlaceListNavigator) addressRouter.get(), (UriNavigator) cameraRouter.get(), (ChildNavigator) childRouter.get(), (app.navigation2.ProfileNavigator) profileRouter.get());
    }
}
