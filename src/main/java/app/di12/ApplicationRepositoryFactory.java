package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.repository2.ApplicationRepository;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves ApplicationRepository through ServiceProvider.provideApplicationRepository on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class ApplicationRepositoryFactory implements Factory<ApplicationRepository> {
    private final ServiceProvider module;
    private final Provider provider;

    public ApplicationRepositoryFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApplicationRepositoryFactory create(ServiceProvider module, Provider provider) {
        return new ApplicationRepositoryFactory(module, provider);
    }

    @Override
    public ApplicationRepository get() {
        return Preconditions.checkNotNullFromProvides(module.provideApplicationRepository((KoinApplication) this.provider.get()));
    }
}
