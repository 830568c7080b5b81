package modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prefs.ChildIdsStore;

/**
 * The child view model's saved left-out children, from BabysittingModule.provideChildIdsStore.
 */
public final class HandlerFactory implements Factory<ChildIdsStore> {
    private final BabysittingModule module;
    private final Provider application;

    public HandlerFactory(BabysittingModule module, Provider application) {
        this.module = module;
        this.application = application;
    }

    public static HandlerFactory create(BabysittingModule module, Provider application) {
        return new HandlerFactory(module, application);
    }

    @Override
    public ChildIdsStore get() {
        return Preconditions.checkNotNullFromProvides(module.provideChildIdsStore((Application) application.get()));
    }
}
