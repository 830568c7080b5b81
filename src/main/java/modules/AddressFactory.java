package modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prefs.StartAddressStore;

/**
 * The address form view model's saved start address, from BabysittingModule.provideStartAddressStore.
 */
public final class AddressFactory implements Factory<StartAddressStore> {
    private final BabysittingModule module;
    private final Provider application;

    public AddressFactory(BabysittingModule module, Provider application) {
        this.module = module;
        this.application = application;
    }

    public static AddressFactory create(BabysittingModule module, Provider application) {
        return new AddressFactory(module, application);
    }

    @Override
    public StartAddressStore get() {
        return Preconditions.checkNotNullFromProvides(module.provideStartAddressStore((Application) application.get()));
    }
}
