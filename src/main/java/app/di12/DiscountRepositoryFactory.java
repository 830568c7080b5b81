/*
 * Bridges ServiceProvider into Dagger for DiscountRepository. The static provideDiscountRepository
 * holds the module call and the null check, so it works without a factory instance, and get() just
 * supplies the stored module and a KoinApplication.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import discount.repository.DiscountRepository;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves DiscountRepository through ServiceProvider on each get(), passing a KoinApplication
 * fetched fresh from the provider; instance reuse depends on ServiceProvider.
 */
public final class DiscountRepositoryFactory implements Factory {
    private final ServiceProvider module;
    private final Provider provider;

    public DiscountRepositoryFactory(ServiceProvider serviceProvider, Provider provider) {
        this.module = serviceProvider;
        this.provider = provider;
    }

    /**
     * Throws NullPointerException if ServiceProvider.provideDiscountRepository returns null, so
     * null is never handed out.
     */
    public static DiscountRepository provideDiscountRepository(ServiceProvider serviceProvider, KoinApplication paramsHolder) {
        return (DiscountRepository) Preconditions.checkNotNull(serviceProvider.provideDiscountRepository(paramsHolder));
    }

    public static DiscountRepositoryFactory create(ServiceProvider serviceProvider, Provider provider) {
        return new DiscountRepositoryFactory(serviceProvider, provider);
    }

    @Override
    public DiscountRepository get() {
        // A value from the raw Provider that is not a KoinApplication fails this cast with
        // ClassCastException.
        return provideDiscountRepository(module, (KoinApplication) this.provider.get());
    }
}
