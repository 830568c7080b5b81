/*
 * Supplies a BankAccountRepository on each get() call by reading a KoinApplication from the
 * provider and handing it to the ServiceProvider module's provideBankAccountRepository.
 */
package app.di12;

import bankaccount.mapping.BankAccountRepository;
import org.koin.core.KoinApplication;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;

public final class BankAccountRepositoryFactory implements Factory {
    private final ServiceProvider module;
    private final DaggerProvider provider;

    public static BankAccountRepository provideBankAccountRepository(ServiceProvider serviceProvider, KoinApplication dependencyContainer) {
        // A null return from the module makes checkNotNull throw NullPointerException, so the
        // factory never yields null.
        return (BankAccountRepository) Preconditions.checkNotNull(serviceProvider.provideBankAccountRepository(dependencyContainer));
    }

    public static BankAccountRepositoryFactory create(ServiceProvider serviceProvider, DaggerProvider daggerProvider) {
        return new BankAccountRepositoryFactory(serviceProvider, daggerProvider);
    }

    public BankAccountRepositoryFactory(ServiceProvider serviceProvider, DaggerProvider daggerProvider) {
        this.module = serviceProvider;
        this.provider = daggerProvider;
    }

    @Override
    public BankAccountRepository get() {
        // The provider value is cast to KoinApplication, so a different type throws
        // ClassCastException. Nothing is cached between calls.
        return provideBankAccountRepository(this.module, (KoinApplication) this.provider.get());
    }
}
