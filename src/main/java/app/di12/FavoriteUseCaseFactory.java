/*
 * Bridges UseCaseComponent into Dagger for FavoriteUseCase. The static provideFavoriteUseCase does
 * the component call and the null check, so get() only has to supply the stored component and a
 * KoinApplication.
 */
package app.di12;

import com.braredor.kmm.usecase.FavoriteUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Wraps UseCaseComponent.favoriteUseCase; the KoinApplication is fetched again on every get(), and
 * nothing is cached here.
 */
public final class FavoriteUseCaseFactory implements Factory {
    private final UseCaseComponent module;
    private final Provider provider;

    public FavoriteUseCaseFactory(UseCaseComponent module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FavoriteUseCase provideFavoriteUseCase(UseCaseComponent useCaseComponent, KoinApplication paramsHolder) {
        // A null from favoriteUseCase throws NullPointerException instead of being injected.
        return (FavoriteUseCase) Preconditions.checkNotNull(useCaseComponent.favoriteUseCase(paramsHolder));
    }

    public static FavoriteUseCaseFactory create(UseCaseComponent useCaseComponent, Provider provider) {
        return new FavoriteUseCaseFactory(useCaseComponent, provider);
    }

    @Override
    public FavoriteUseCase get() {
        // The raw Provider result is cast to KoinApplication, so any other type throws
        // ClassCastException.
        return provideFavoriteUseCase(module, (KoinApplication) provider.get());
    }
}
