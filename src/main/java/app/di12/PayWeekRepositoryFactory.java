package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.repository.payweek.PayWeekRepository2;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves PayWeekRepository2 through ServiceProvider.providePayWeekRepository on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class PayWeekRepositoryFactory implements Factory<PayWeekRepository2> {
    private final ServiceProvider module;
    private final Provider provider;

    public PayWeekRepositoryFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PayWeekRepositoryFactory create(ServiceProvider module, Provider provider) {
        return new PayWeekRepositoryFactory(module, provider);
    }

    @Override
    public PayWeekRepository2 get() {
        return Preconditions.checkNotNullFromProvides(module.providePayWeekRepository((KoinApplication) this.provider.get()));
    }
}
