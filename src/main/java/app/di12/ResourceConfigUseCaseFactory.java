/*
 * Supplies a ResourceConfigUseCase. get() hands the KoinApplication from its provider to
 * UseCaseComponent.getResourceConfigUseCase and returns the non-null result. Code that already
 * holds the container can call the static method directly.
 */
package app.di12;

import com.braredor.kmm.usecase.ResourceConfigUseCase;
import org.koin.core.KoinApplication;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;

public final class ResourceConfigUseCaseFactory implements Factory {
    private final UseCaseComponent module;
    /**
     * Consulted on every get(); the factory caches nothing.
     */
    private final DaggerProvider provider;

    public static ResourceConfigUseCase provideResourceConfigUseCase(UseCaseComponent useCaseComponent, KoinApplication dependencyContainer) {
        // A null from the module fails checkNotNull with NullPointerException, so this method
        // never returns null.
        return (ResourceConfigUseCase) Preconditions.checkNotNull(useCaseComponent.getResourceConfigUseCase(dependencyContainer));
    }

    public static ResourceConfigUseCaseFactory create(UseCaseComponent useCaseComponent, DaggerProvider daggerProvider) {
        return new ResourceConfigUseCaseFactory(useCaseComponent, daggerProvider);
    }

    public ResourceConfigUseCaseFactory(UseCaseComponent useCaseComponent, DaggerProvider daggerProvider) {
        this.module = useCaseComponent;
        this.provider = daggerProvider;
    }

    @Override
    public ResourceConfigUseCase get() {
        // The cast requires the provider to yield a KoinApplication. Otherwise
        // ClassCastException is thrown.
        return provideResourceConfigUseCase(this.module, (KoinApplication) this.provider.get());
    }
}
