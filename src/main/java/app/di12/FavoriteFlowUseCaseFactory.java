/*
 * Bridges UseCaseComponent into Dagger for FavoriteFlowUseCase. get() passes the stored component
 * and a KoinApplication from the held Provider to the static provideFavoriteFlowUseCase, which can
 * also be called directly.
 */
package app.di12;

import com.braredor.kmm.usecase.FavoriteFlowUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Wraps UseCaseComponent.favoriteFlowUseCase; every get() fetches a KoinApplication again and returns
 * whatever the component yields, without caching it.
 */
public final class FavoriteFlowUseCaseFactory implements Factory {
    private final UseCaseComponent module;
    private final Provider provider;

    public FavoriteFlowUseCaseFactory(UseCaseComponent module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FavoriteFlowUseCase provideFavoriteFlowUseCase(UseCaseComponent useCaseComponent, KoinApplication paramsHolder) {
        // Preconditions.checkNotNull turns a null from favoriteFlowUseCase into a
        // NullPointerException.
        return (FavoriteFlowUseCase) Preconditions.checkNotNull(useCaseComponent.favoriteFlowUseCase(paramsHolder));
    }

    public static FavoriteFlowUseCaseFactory create(UseCaseComponent useCaseComponent, Provider provider) {
        return new FavoriteFlowUseCaseFactory(useCaseComponent, provider);
    }

    @Override
    public FavoriteFlowUseCase get() {
        // Casting the raw Provider result to KoinApplication throws ClassCastException for any
        // other type.
        return provideFavoriteFlowUseCase(module, (KoinApplication) provider.get());
    }
}
