package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kyc.KycRepository;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves KycRepository through ServiceProvider.provideKycRepository on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class KycRepositoryFactory implements Factory<KycRepository> {
    private final ServiceProvider module;
    private final Provider provider;

    public KycRepositoryFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static KycRepositoryFactory create(ServiceProvider module, Provider provider) {
        return new KycRepositoryFactory(module, provider);
    }

    @Override
    public KycRepository get() {
        return Preconditions.checkNotNullFromProvides(module.provideKycRepository((KoinApplication) this.provider.get()));
    }
}
