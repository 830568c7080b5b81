/*
 * Creates a BankAccountGenerationViewModel3 from a BankAccountValidator and the Application, both
 * obtained through Providers. The constructor only stores the providers; get fetches fresh values
 * on each call and passes them to newInstance, which calls the view model's constructor.
 */
package com.braredor.feature.payment.bankaccount.generation;

import android.app.Application;
import com.braredor.manager.BankAccountValidator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class BankAccountGenerationHelperFactory implements Factory {
    private final Provider<Application> applicationProvider;
    private final Provider<BankAccountValidator> managerProvider;

    /**
     * The validator provider comes first and the application provider second here, in create and
     * in newInstance, even though the fields are declared the other way round.
     */
    public BankAccountGenerationHelperFactory(Provider<BankAccountValidator> daggerProvider, Provider<Application> daggerProvider2) {
        this.managerProvider = daggerProvider;
        this.applicationProvider = daggerProvider2;
    }

    public static BankAccountGenerationHelperFactory create(Provider<BankAccountValidator> daggerProvider, Provider<Application> daggerProvider2) {
        return new BankAccountGenerationHelperFactory(daggerProvider, daggerProvider2);
    }

    public static BankAccountGenerationViewModel3 newInstance(BankAccountValidator bankAccountValidator, Application application) {
        return new BankAccountGenerationViewModel3(bankAccountValidator, application);
    }

    @Override
    public BankAccountGenerationViewModel3 get() {
        return newInstance((BankAccountValidator) this.managerProvider.get(), (Application) this.applicationProvider.get());
    }
}
