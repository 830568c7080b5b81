/*
 * Bridges ServiceProvider into Dagger for FavoriteRepository2. The static
 * provideFavoriteRepository2 makes the module call and the null check, and get() just supplies the
 * stored module and a KoinApplication.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import favorite.FavoriteRepository2;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves FavoriteRepository2 through ServiceProvider.resolveFavoriteRepository on each get(),
 * with a freshly fetched KoinApplication; no instance is kept.
 */
public final class FavoriteRepository2Factory implements Factory {
    private final ServiceProvider module;
    private final Provider provider;

    public FavoriteRepository2Factory(ServiceProvider serviceProvider, Provider provider) {
        this.module = serviceProvider;
        this.provider = provider;
    }

    public static FavoriteRepository2 provideFavoriteRepository2(ServiceProvider serviceProvider, KoinApplication paramsHolder) {
        // Calls ServiceProvider.provideFavoriteRepository and casts the result to
        // FavoriteRepository2. A null result throws NullPointerException.
        return (FavoriteRepository2) Preconditions.checkNotNull(serviceProvider.provideFavoriteRepository(paramsHolder));
    }

    public static FavoriteRepository2Factory create(ServiceProvider serviceProvider, Provider provider) {
        return new FavoriteRepository2Factory(serviceProvider, provider);
    }

    @Override
    public FavoriteRepository2 get() {
        // The raw Provider value must be a KoinApplication, or this cast throws
        // ClassCastException.
        return provideFavoriteRepository2(module, (KoinApplication) provider.get());
    }
}
