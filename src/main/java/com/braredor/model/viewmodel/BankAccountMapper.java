/*
 * Dagger factory that produces an ApplicationViewModel from four providers: executors, application
 * repository, sybebex repository and context. create() wraps the providers in a new factory, and
 * get() resolves each provider and hands the values to newInstance. newInstance calls the view
 * model constructor directly, so other code can build one from ready values without providers.
 */
package com.braredor.model.viewmodel;

import android.content.Context;

import app.sybebex.repository.SybebexRepository;
import app.repository2.ApplicationRepository;
import app.state.AppExecutors;

public final class BankAccountMapper implements dagger.internal.Factory {
    private final javax.inject.Provider appExecutorsProvider;
    private final javax.inject.Provider applicationRepositoryProvider;
    private final javax.inject.Provider sybebexRepositoryProvider;
    private final javax.inject.Provider contextProvider;

    /**
     * Order is executors, application repository, sybebex repository, context; create() and
     * newInstance() follow the same order.
     */
    public BankAccountMapper(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3, javax.inject.Provider provider_4) {
        this.appExecutorsProvider = provider;
        this.applicationRepositoryProvider = provider_2;
        this.sybebexRepositoryProvider = provider_3;
        this.contextProvider = provider_4;
    }

    public static BankAccountMapper create(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3, javax.inject.Provider provider_4) {
        return new BankAccountMapper(provider, provider_2, provider_3, provider_4);
    }

    public static ApplicationViewModel newInstance(AppExecutors appExecutors, ApplicationRepository applicationRepository, SybebexRepository sybebexRepository, Context context) {
        return new ApplicationViewModel(appExecutors, applicationRepository, sybebexRepository, context);
    }

    @Override
    public ApplicationViewModel get() {
        // Every get() call asks all four providers again, and because the providers are raw, a
        // provider passed in the wrong slot throws ClassCastException at its cast here.
        return newInstance((AppExecutors) this.appExecutorsProvider.get(), (ApplicationRepository) this.applicationRepositoryProvider.get(), (SybebexRepository) this.sybebexRepositoryProvider.get(), (Context) this.contextProvider.get());
    }
}
