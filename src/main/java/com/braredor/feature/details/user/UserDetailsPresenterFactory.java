/*
 * Wraps a FavoriteRepository2 from one Provider in a FavoriteRepositoryHolder. get asks the
 * provider on every call and passes the result to newInstance, which returns a new holder each
 * time.
 */
package com.braredor.feature.details.user;

import favorite.FavoriteRepository2;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class UserDetailsPresenterFactory implements Factory {
    private final Provider<FavoriteRepository2> provider;

    public UserDetailsPresenterFactory(Provider<FavoriteRepository2> daggerProvider) {
        this.provider = daggerProvider;
    }

    public static UserDetailsPresenterFactory create(Provider<FavoriteRepository2> daggerProvider) {
        return new UserDetailsPresenterFactory(daggerProvider);
    }

    public static FavoriteRepositoryHolder newInstance(FavoriteRepository2 favoriteRepository2) {
        // The bound FavoriteRepository2 is a FavoriteRepository (RepositoryModule), the type the holder keeps.
        return new FavoriteRepositoryHolder((favorite.FavoriteRepository) favoriteRepository2);
    }

    @Override
    public FavoriteRepositoryHolder get() {
        // If the provider returns a FavoriteRepository2 that is not a FavoriteRepository, the cast
        // in newInstance throws ClassCastException.
        return newInstance((FavoriteRepository2) this.provider.get());
    }
}
