package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import creditcard.repository.CreditCardRepository;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves CreditCardRepository through ServiceProvider.provideCreditCardRepository on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class CreditCardRepositoryFactory implements Factory<CreditCardRepository> {
    private final ServiceProvider module;
    private final Provider provider;

    public CreditCardRepositoryFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CreditCardRepositoryFactory create(ServiceProvider module, Provider provider) {
        return new CreditCardRepositoryFactory(module, provider);
    }

    @Override
    public CreditCardRepository get() {
        return Preconditions.checkNotNullFromProvides(module.provideCreditCardRepository((KoinApplication) this.provider.get()));
    }
}
