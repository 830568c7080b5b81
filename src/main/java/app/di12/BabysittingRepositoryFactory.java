package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.sybebex.repository.SybebexRepository;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves SybebexRepository through ServiceProvider.provideSybebexRepository on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class BabysittingRepositoryFactory implements Factory<SybebexRepository> {
    private final ServiceProvider module;
    private final Provider provider;

    public BabysittingRepositoryFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static BabysittingRepositoryFactory create(ServiceProvider module, Provider provider) {
        return new BabysittingRepositoryFactory(module, provider);
    }

    @Override
    public SybebexRepository get() {
        return Preconditions.checkNotNullFromProvides(module.provideSybebexRepository((KoinApplication) this.provider.get()));
    }
}
