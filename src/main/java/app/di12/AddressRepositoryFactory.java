package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.address.AddressRepository;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves AddressRepository through ServiceProvider.provideAddressRepository on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class AddressRepositoryFactory implements Factory<AddressRepository> {
    private final ServiceProvider module;
    private final Provider provider;

    public AddressRepositoryFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AddressRepositoryFactory create(ServiceProvider module, Provider provider) {
        return new AddressRepositoryFactory(module, provider);
    }

    @Override
    public AddressRepository get() {
        return Preconditions.checkNotNullFromProvides(module.provideAddressRepository((KoinApplication) this.provider.get()));
    }
}
