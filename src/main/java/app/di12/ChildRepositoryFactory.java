package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import child.repository.ChildRepository;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves ChildRepository through ServiceProvider.provideChildRepository on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class ChildRepositoryFactory implements Factory<ChildRepository> {
    private final ServiceProvider module;
    private final Provider provider;

    public ChildRepositoryFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChildRepositoryFactory create(ServiceProvider module, Provider provider) {
        return new ChildRepositoryFactory(module, provider);
    }

    @Override
    public ChildRepository get() {
        return Preconditions.checkNotNullFromProvides(module.provideChildRepository((KoinApplication) this.provider.get()));
    }
}
