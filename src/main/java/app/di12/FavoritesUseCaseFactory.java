/*
 * Bridges UseCaseComponent into Dagger for FavoritesUseCase. get() reads the stored component and
 * a KoinApplication from the held Provider, then delegates to the static provideFavoritesUseCase,
 * which can also be called without an instance.
 */
package app.di12;

import com.braredor.kmm.usecase.FavoritesUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Wraps UseCaseComponent.favoritesUseCase; each get() asks the provider for a KoinApplication again,
 * and the result is never cached here.
 */
public final class FavoritesUseCaseFactory implements Factory {
    private final UseCaseComponent module;
    private final Provider provider;

    public FavoritesUseCaseFactory(UseCaseComponent module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FavoritesUseCase provideFavoritesUseCase(UseCaseComponent useCaseComponent, KoinApplication paramsHolder) {
        // Throws NullPointerException when favoritesUseCase returns null.
        return (FavoritesUseCase) Preconditions.checkNotNull(useCaseComponent.favoritesUseCase(paramsHolder));
    }

    public static FavoritesUseCaseFactory create(UseCaseComponent useCaseComponent, Provider provider) {
        return new FavoritesUseCaseFactory(useCaseComponent, provider);
    }

    @Override
    public FavoritesUseCase get() {
        // Any value from the raw Provider other than a KoinApplication throws ClassCastException
        // here.
        return provideFavoritesUseCase(module, (KoinApplication) provider.get());
    }
}
