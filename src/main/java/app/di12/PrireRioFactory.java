/*
 * Supplies a FailureRepositoryContract. get() takes the KoinApplication from its provider and
 * hands it to ServiceProvider.providePrireRioRepository.
 */
package app.di12;

import org.koin.core.KoinApplication;
import failure.FailureRepositoryContract;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;

public final class PrireRioFactory implements Factory {
    private final ServiceProvider module;
    /**
     * Read afresh on each get(); the factory holds no instance between calls.
     */
    private final DaggerProvider provider;

    /**
     * The module's result is cast to FailureRepositoryContract and then null-checked, so callers
     * receive either a non-null repository or a NullPointerException.
     */
    public static FailureRepositoryContract providePrireRio(ServiceProvider serviceProvider, KoinApplication dependencyContainer) {
        return (FailureRepositoryContract) Preconditions.checkNotNull(serviceProvider.providePrireRioRepository(dependencyContainer));
    }

    public static PrireRioFactory create(ServiceProvider serviceProvider, DaggerProvider daggerProvider) {
        return new PrireRioFactory(serviceProvider, daggerProvider);
    }

    public PrireRioFactory(ServiceProvider serviceProvider, DaggerProvider daggerProvider) {
        this.module = serviceProvider;
        this.provider = daggerProvider;
    }

    @Override
    public FailureRepositoryContract get() {
        // The provider's value must be a KoinApplication, or the cast throws
        // ClassCastException.
        return providePrireRio(this.module, (KoinApplication) this.provider.get());
    }
}
