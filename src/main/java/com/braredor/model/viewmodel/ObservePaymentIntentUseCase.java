/*
 * Dagger factory producing a ChildEditViewModel from four providers: application, executors, child
 * repository and user repository. create() wraps them in a new factory, get() resolves each in
 * that order and passes the values to newInstance, and newInstance calls the constructor directly.
 */
package com.braredor.model.viewmodel;

import android.app.Application;

import app.state.AppExecutors;
import user.UserRepository;

import child.repository.ChildRepository;

public final class ObservePaymentIntentUseCase implements dagger.internal.Factory {
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider appExecutorsProvider;
    private final javax.inject.Provider childRepositoryProvider;
    private final javax.inject.Provider userRepositoryProvider;

    /**
     * Application is the first provider and executors the second; get() casts each slot to its
     * expected type, so a swapped pair throws ClassCastException there.
     */
    public ObservePaymentIntentUseCase(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3, javax.inject.Provider provider_4) {
        this.applicationProvider = provider;
        this.appExecutorsProvider = provider_2;
        this.childRepositoryProvider = provider_3;
        this.userRepositoryProvider = provider_4;
    }

    public static ObservePaymentIntentUseCase create(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3, javax.inject.Provider provider_4) {
        return new ObservePaymentIntentUseCase(provider, provider_2, provider_3, provider_4);
    }

    public static ChildEditViewModel newInstance(Application application, AppExecutors appExecutors, ChildRepository childRepository, UserRepository userRepository) {
        return new ChildEditViewModel(application, appExecutors, childRepository, userRepository);
    }

    @Override
    public ChildEditViewModel get() {
        // Returns a new ChildEditViewModel on each call; whether its dependencies are shared is up
        // to the providers.
        return newInstance((Application) this.applicationProvider.get(), (AppExecutors) this.appExecutorsProvider.get(), (ChildRepository) this.childRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get());
    }
}
