package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payment.repository.PaymentIntentRepository2;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves PaymentIntentRepository2 through ServiceProvider.providePaymentIntentRepository on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class PaymentIntentRepositoryFactory implements Factory<PaymentIntentRepository2> {
    private final ServiceProvider module;
    private final Provider provider;

    public PaymentIntentRepositoryFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PaymentIntentRepositoryFactory create(ServiceProvider module, Provider provider) {
        return new PaymentIntentRepositoryFactory(module, provider);
    }

    @Override
    public PaymentIntentRepository2 get() {
        return Preconditions.checkNotNullFromProvides(module.providePaymentIntentRepository((KoinApplication) this.provider.get()));
    }
}
