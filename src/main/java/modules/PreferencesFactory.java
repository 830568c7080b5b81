package modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prefs.PriceUnitStore;

/**
 * The price unit view model's saved price unit, from BabysittingModule.providePriceUnitStore.
 */
public final class PreferencesFactory implements Factory<PriceUnitStore> {
    private final BabysittingModule module;
    private final Provider application;

    public PreferencesFactory(BabysittingModule module, Provider application) {
        this.module = module;
        this.application = application;
    }

    public static PreferencesFactory create(BabysittingModule module, Provider application) {
        return new PreferencesFactory(module, application);
    }

    @Override
    public PriceUnitStore get() {
        return Preconditions.checkNotNullFromProvides(module.providePriceUnitStore((Application) application.get()));
    }
}
