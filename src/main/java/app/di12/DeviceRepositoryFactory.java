/*
 * Adapts ServiceProvider to the Dagger Factory contract for DeviceRepository. The static
 * provideDeviceRepository carries the module call and the null check, and get() only supplies its
 * two arguments from the instance fields.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import device.DeviceRepository;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves DeviceRepository through ServiceProvider on each get(), with a fresh KoinApplication from
 * the provider; no instance is kept here.
 */
public final class DeviceRepositoryFactory implements Factory {
    private final ServiceProvider module;
    private final Provider provider;

    public DeviceRepositoryFactory(ServiceProvider serviceProvider, Provider provider) {
        this.module = serviceProvider;
        this.provider = provider;
    }

    /**
     * Throws NullPointerException when ServiceProvider.provideDeviceRepository returns null.
     */
    public static DeviceRepository provideDeviceRepository(ServiceProvider serviceProvider, KoinApplication paramsHolder) {
        return (DeviceRepository) Preconditions.checkNotNull(serviceProvider.provideDeviceRepository(paramsHolder));
    }

    public static DeviceRepositoryFactory create(ServiceProvider serviceProvider, Provider provider) {
        return new DeviceRepositoryFactory(serviceProvider, provider);
    }

    @Override
    public DeviceRepository get() {
        // The raw Provider result is cast to KoinApplication, so a different type throws
        // ClassCastException before the module is reached.
        return provideDeviceRepository(this.module, (KoinApplication) this.provider.get());
    }
}
