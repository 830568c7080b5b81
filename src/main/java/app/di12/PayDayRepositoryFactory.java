package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payday.PayDayRepositoryContract;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves PayDayRepositoryContract through ServiceProvider.providePayDayRepository on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class PayDayRepositoryFactory implements Factory<PayDayRepositoryContract> {
    private final ServiceProvider module;
    private final Provider provider;

    public PayDayRepositoryFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PayDayRepositoryFactory create(ServiceProvider module, Provider provider) {
        return new PayDayRepositoryFactory(module, provider);
    }

    @Override
    public PayDayRepositoryContract get() {
        return Preconditions.checkNotNullFromProvides(module.providePayDayRepository((KoinApplication) this.provider.get()));
    }
}
