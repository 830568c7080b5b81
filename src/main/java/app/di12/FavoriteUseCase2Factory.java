/*
 * Bridges UseCaseComponent into Dagger for FavoriteUseCase2. get() combines the stored component
 * with a KoinApplication from the held Provider and delegates to the static
 * provideFavoriteUseCase2, which can also be called without an instance.
 */
package app.di12;

import com.braredor.kmm.usecase.FavoriteUseCase2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Wraps UseCaseComponent.favoriteUseCase2, fetching a KoinApplication on each get(); the factory
 * holds no instance.
 */
public final class FavoriteUseCase2Factory implements Factory {
    private final UseCaseComponent module;
    private final Provider provider;

    public FavoriteUseCase2Factory(UseCaseComponent module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FavoriteUseCase2 provideFavoriteUseCase2(UseCaseComponent useCaseComponent, KoinApplication paramsHolder) {
        // Preconditions.checkNotNull turns a null from favoriteUseCase2 into a
        // NullPointerException.
        return (FavoriteUseCase2) Preconditions.checkNotNull(useCaseComponent.favoriteUseCase2(paramsHolder));
    }

    public static FavoriteUseCase2Factory create(UseCaseComponent useCaseComponent, Provider provider) {
        return new FavoriteUseCase2Factory(useCaseComponent, provider);
    }

    @Override
    public FavoriteUseCase2 get() {
        // A value from the raw Provider that is not a KoinApplication throws ClassCastException at
        // this cast.
        return provideFavoriteUseCase2(module, (KoinApplication) provider.get());
    }
}
