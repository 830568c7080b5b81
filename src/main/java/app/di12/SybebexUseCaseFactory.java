/*
 * Supplies a SybebexUseCase by handing the KoinApplication from its provider to
 * UseCaseComponent.getSybebexUseCase. SybebexUseCase2Factory follows the same path for the other
 * use case type.
 */
package app.di12;

import com.braredor.kmm.usecase.SybebexUseCase;
import org.koin.core.KoinApplication;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;

public final class SybebexUseCaseFactory implements Factory {
    private final UseCaseComponent module;
    /**
     * Read on every get(), and its value is not stored.
     */
    private final DaggerProvider provider;

    public static SybebexUseCase provideSybebexUseCase(UseCaseComponent useCaseComponent, KoinApplication dependencyContainer) {
        // checkNotNull throws NullPointerException on a null result, so neither get() nor direct
        // callers of this method ever see null.
        return (SybebexUseCase) Preconditions.checkNotNull(useCaseComponent.getSybebexUseCase(dependencyContainer));
    }

    public static SybebexUseCaseFactory create(UseCaseComponent useCaseComponent, DaggerProvider daggerProvider) {
        return new SybebexUseCaseFactory(useCaseComponent, daggerProvider);
    }

    public SybebexUseCaseFactory(UseCaseComponent useCaseComponent, DaggerProvider daggerProvider) {
        this.module = useCaseComponent;
        this.provider = daggerProvider;
    }

    @Override
    public SybebexUseCase get() {
        // A provider value that is not a KoinApplication fails this cast with
        // ClassCastException.
        return provideSybebexUseCase(this.module, (KoinApplication) this.provider.get());
    }
}
