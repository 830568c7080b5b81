/*
 * Supplies a SybebexUseCase2 from UseCaseComponent.getSybebexUseCase2, fed with the
 * KoinApplication that get() reads from its provider.
 */
package app.di12;

import com.braredor.kmm.usecase.SybebexUseCase2;
import org.koin.core.KoinApplication;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;

public final class SybebexUseCase2Factory implements Factory {
    private final UseCaseComponent module;
    private final DaggerProvider provider;

    public static SybebexUseCase2 provideSybebexUseCase2(UseCaseComponent useCaseComponent, KoinApplication dependencyContainer) {
        // The result is cast to SybebexUseCase2 and then null-checked, so callers get a usable
        // instance or a NullPointerException.
        return (SybebexUseCase2) Preconditions.checkNotNull(useCaseComponent.getSybebexUseCase2(dependencyContainer));
    }

    public static SybebexUseCase2Factory create(UseCaseComponent useCaseComponent, DaggerProvider daggerProvider) {
        return new SybebexUseCase2Factory(useCaseComponent, daggerProvider);
    }

    public SybebexUseCase2Factory(UseCaseComponent useCaseComponent, DaggerProvider daggerProvider) {
        this.module = useCaseComponent;
        this.provider = daggerProvider;
    }

    @Override
    public SybebexUseCase2 get() {
        // A provider value that is not a KoinApplication throws ClassCastException. No instance
        // survives between calls.
        return provideSybebexUseCase2(this.module, (KoinApplication) this.provider.get());
    }
}
