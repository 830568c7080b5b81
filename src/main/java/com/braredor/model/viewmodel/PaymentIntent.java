package com.braredor.model.viewmodel;

import android.app.Application;

import app.friend.repository.FriendRepository2;
import app.state.AppExecutors;

import pelsavex.PelsavexRepository2;

/**
 * Produces a new ContactsViewModel per get() from four providers.
 */
public final class PaymentIntent implements dagger.internal.Factory {
    private final n90.a_2 appExecutorsProvider;
    private final n90.a_2 applicationProvider;
    private final n90.a_2 friendRepositoryProvider;
    private final n90.a_2 pelsavexRepositoryProvider;

    /**
     * Order is executors, application, friend repository, pelsavex repository; application is
     * second here.
     */
    public PaymentIntent(n90.a_2 provider, n90.a_2 provider_2, n90.a_2 provider_3, n90.a_2 provider_4) {
        this.appExecutorsProvider = provider;
        this.applicationProvider = provider_2;
        this.friendRepositoryProvider = provider_3;
        this.pelsavexRepositoryProvider = provider_4;
    }

    public static PaymentIntent create(n90.a_2 provider, n90.a_2 provider_2, n90.a_2 provider_3, n90.a_2 provider_4) {
        return new PaymentIntent(provider, provider_2, provider_3, provider_4);
    }

    public static ContactsViewModel newInstance(AppExecutors appExecutors, Application application, FriendRepository2 friendRepository, PelsavexRepository2 pelsavexRepository) {
        return new ContactsViewModel(appExecutors, application, friendRepository, pelsavexRepository);
    }

    @Override
    public ContactsViewModel get() {
        // Each provider is queried anew; a wrong type throws ClassCastException here.
        return newInstance((AppExecutors) this.appExecutorsProvider.get(), (Application) this.applicationProvider.get(), (FriendRepository2) this.friendRepositoryProvider.get(), (PelsavexRepository2) this.pelsavexRepositoryProvider.get());
    }
}
