package com.braredor.model.viewmodel;

import android.app.Application;

import app.state.AppExecutors;
import app.user.UserRepository2;

import child.repository.ChildRepository;

/**
 * Produces ChildEditViewModel instances, a new one per get(), from four providers.
 */
public final class ObservePaymentIntentUseCase implements dagger.internal.Factory {
    private final n90.a_2 applicationProvider;
    private final n90.a_2 appExecutorsProvider;
    private final n90.a_2 childRepositoryProvider;
    private final n90.a_2 userRepositoryProvider;

    /**
     * Order is application, executors, child repository, user repository; swapping two providers
     * fails only when get() runs.
     */
    public ObservePaymentIntentUseCase(n90.a_2 provider, n90.a_2 provider_2, n90.a_2 provider_3, n90.a_2 provider_4) {
        this.applicationProvider = provider;
        this.appExecutorsProvider = provider_2;
        this.childRepositoryProvider = provider_3;
        this.userRepositoryProvider = provider_4;
    }

    public static ObservePaymentIntentUseCase create(n90.a_2 provider, n90.a_2 provider_2, n90.a_2 provider_3, n90.a_2 provider_4) {
        return new ObservePaymentIntentUseCase(provider, provider_2, provider_3, provider_4);
    }

    public static ChildEditViewModel newInstance(Application application, AppExecutors appExecutors, ChildRepository childRepository, UserRepository2 userRepository) {
        return new ChildEditViewModel(application, appExecutors, childRepository, userRepository);
    }

    @Override
    public ChildEditViewModel get() {
        // Each provider is queried anew; a wrong type throws ClassCastException here.
        return newInstance((Application) this.applicationProvider.get(), (AppExecutors) this.appExecutorsProvider.get(), (ChildRepository) this.childRepositoryProvider.get(), (UserRepository2) this.userRepositoryProvider.get());
    }
}
