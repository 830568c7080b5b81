/*
 * Dagger factory producing a ContactsViewModel from executors, application, a friend repository
 * and a pelsavex repository. create() stores the four providers, get() resolves them in
 * constructor order and hands the values to newInstance, and newInstance calls the constructor so
 * the view model can also be built from ready values.
 */
package com.braredor.model.viewmodel;

import android.app.Application;

import app.friend.repository.FriendRepository2;
import app.state.AppExecutors;

import pelsavex.PelsavexRepository2;

public final class PaymentIntent implements dagger.internal.Factory {
    private final javax.inject.Provider appExecutorsProvider;
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider friendRepositoryProvider;
    private final javax.inject.Provider pelsavexRepositoryProvider;

    /**
     * Order is executors, application, friend repository, pelsavex repository; application is
     * second here.
     */
    public PaymentIntent(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3, javax.inject.Provider provider_4) {
        this.appExecutorsProvider = provider;
        this.applicationProvider = provider_2;
        this.friendRepositoryProvider = provider_3;
        this.pelsavexRepositoryProvider = provider_4;
    }

    public static PaymentIntent create(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3, javax.inject.Provider provider_4) {
        return new PaymentIntent(provider, provider_2, provider_3, provider_4);
    }

    public static ContactsViewModel newInstance(AppExecutors appExecutors, Application application, FriendRepository2 friendRepository, PelsavexRepository2 pelsavexRepository) {
        return new ContactsViewModel(appExecutors, application, friendRepository, pelsavexRepository);
    }

    @Override
    public ContactsViewModel get() {
        // Every get() resolves all four providers again and returns a fresh ContactsViewModel; a
        // provider bound to the wrong type fails at its cast.
        return newInstance((AppExecutors) this.appExecutorsProvider.get(), (Application) this.applicationProvider.get(), (FriendRepository2) this.friendRepositoryProvider.get(), (PelsavexRepository2) this.pelsavexRepositoryProvider.get());
    }
}
