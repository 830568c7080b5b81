/*
 * Assembles a BankAccountGenerationViewModel from a BankAccountRepository, a
 * UserBankAccountManager and the Application, each behind its own Provider. create stores the
 * three providers; get pulls one value from each on every call and forwards them to newInstance,
 * so each get returns a new view model.
 */
package com.braredor.feature.payment.bankaccount.generation;

import android.app.Application;
import bankaccount.mapping.BankAccountRepository;
import com.braredor.kmm.client.user.UserBankAccountManager;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class BankAccountGenerationViewModelFactory implements Factory {
    private final Provider<Application> applicationProvider;
    private final Provider<BankAccountRepository> repositoryProvider;
    private final Provider<UserBankAccountManager> userProvider;

    /**
     * The arguments are repository, user manager, then application in the constructor, create and
     * newInstance alike; the fields list the application provider first, but that does not affect
     * this order.
     */
    public BankAccountGenerationViewModelFactory(Provider<BankAccountRepository> daggerProvider, Provider<UserBankAccountManager> daggerProvider2, Provider<Application> daggerProvider3) {
        this.repositoryProvider = daggerProvider;
        this.userProvider = daggerProvider2;
        this.applicationProvider = daggerProvider3;
    }

    public static BankAccountGenerationViewModelFactory create(Provider<BankAccountRepository> daggerProvider, Provider<UserBankAccountManager> daggerProvider2, Provider<Application> daggerProvider3) {
        return new BankAccountGenerationViewModelFactory(daggerProvider, daggerProvider2, daggerProvider3);
    }

    public static BankAccountGenerationViewModel newInstance(BankAccountRepository bankAccountRepository, UserBankAccountManager userBankAccountManager, Application application) {
        return new BankAccountGenerationViewModel(bankAccountRepository, userBankAccountManager, application);
    }

    @Override
    public BankAccountGenerationViewModel get() {
        // Providers are called left to right: repository, then user manager, then application.
        return newInstance((BankAccountRepository) this.repositoryProvider.get(), (UserBankAccountManager) this.userProvider.get(), (Application) this.applicationProvider.get());
    }
}
