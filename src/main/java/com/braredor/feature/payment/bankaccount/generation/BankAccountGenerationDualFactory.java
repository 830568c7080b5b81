/*
 * Builds a BankAccountGenerationViewModel2 from a BankAccountRepository and the Application, each
 * read from its own Provider. get queries both on every call and forwards them to newInstance, so
 * every call yields a new view model.
 */
package com.braredor.feature.payment.bankaccount.generation;

import android.app.Application;
import bankaccount.mapping.BankAccountRepository;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class BankAccountGenerationDualFactory implements Factory {
    private final Provider<Application> applicationProvider;
    private final Provider<BankAccountRepository> repositoryProvider;

    /**
     * The parameters are repository then application, the reverse of the field declarations;
     * create and newInstance keep the same repository-first order.
     */
    public BankAccountGenerationDualFactory(Provider<BankAccountRepository> daggerProvider, Provider<Application> daggerProvider2) {
        this.repositoryProvider = daggerProvider;
        this.applicationProvider = daggerProvider2;
    }

    public static BankAccountGenerationDualFactory create(Provider<BankAccountRepository> daggerProvider, Provider<Application> daggerProvider2) {
        return new BankAccountGenerationDualFactory(daggerProvider, daggerProvider2);
    }

    public static BankAccountGenerationViewModel2 newInstance(BankAccountRepository bankAccountRepository, Application application) {
        return new BankAccountGenerationViewModel2(bankAccountRepository, application);
    }

    @Override
    public BankAccountGenerationViewModel2 get() {
        return newInstance((BankAccountRepository) this.repositoryProvider.get(), (Application) this.applicationProvider.get());
    }
}
