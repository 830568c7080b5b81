package price;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;
import prefs.PriceUnitStore;
import yz.PriceUnitViewModel;

/**
 * Builds a new PriceUnitViewModel on each get(), from the Application and the saved price unit store.
 */
public final class PriceUnitViewModelProvider implements Factory<PriceUnitViewModel> {
    private final Provider applicationProvider;
    private final Provider storeProvider;

    public PriceUnitViewModelProvider(Provider applicationProvider, Provider storeProvider) {
        this.applicationProvider = applicationProvider;
        this.storeProvider = storeProvider;
    }

    public static PriceUnitViewModelProvider create(Provider applicationProvider, Provider storeProvider) {
        return new PriceUnitViewModelProvider(applicationProvider, storeProvider);
    }

    public static PriceUnitViewModel newInstance(Application application, PriceUnitStore store) {
        return new PriceUnitViewModel(application, store);
    }

    @Override
    public PriceUnitViewModel get() {
        return newInstance((Application) applicationProvider.get(), (PriceUnitStore) storeProvider.get());
    }
}
