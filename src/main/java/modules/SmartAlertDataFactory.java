package modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prefs.FavoriteIdsStore;

/**
 * The smart alert view model's saved left-out favourites, from BabysittingModule.provideFavoriteIdsStore.
 */
public final class SmartAlertDataFactory implements Factory<FavoriteIdsStore> {
    private final BabysittingModule module;
    private final Provider application;

    public SmartAlertDataFactory(BabysittingModule module, Provider application) {
        this.module = module;
        this.application = application;
    }

    public static SmartAlertDataFactory create(BabysittingModule module, Provider application) {
        return new SmartAlertDataFactory(module, application);
    }

    @Override
    public FavoriteIdsStore get() {
        return Preconditions.checkNotNullFromProvides(module.provideFavoriteIdsStore((Application) application.get()));
    }
}
