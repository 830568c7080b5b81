package com.braredor.model.viewmodel;

import android.app.Application;

import app.address.AddressRepository;
import app.state.AppExecutors;

/**
 * Builds a new AddressListViewModel on every get() from its three providers.
 */
public final class AddressListFactory implements dagger.internal.Factory {
    private final n90.a_2 appExecutorsProvider;
    private final n90.a_2 addressRepositoryProvider;
    private final n90.a_2 applicationProvider;

    /**
     * Order is executors, address repository, application; application comes last here, not first.
     */
    public AddressListFactory(n90.a_2 provider, n90.a_2 provider_2, n90.a_2 provider_3) {
        this.appExecutorsProvider = provider;
        this.addressRepositoryProvider = provider_2;
        this.applicationProvider = provider_3;
    }

    public static AddressListFactory create(n90.a_2 provider, n90.a_2 provider_2, n90.a_2 provider_3) {
        return new AddressListFactory(provider, provider_2, provider_3);
    }

    public static AddressListViewModel newInstance(AppExecutors appExecutors, AddressRepository addressRepository, Application application) {
        return new AddressListViewModel(appExecutors, addressRepository, application);
    }

    @Override
    public AddressListViewModel get() {
        // A provider bound to the wrong type surfaces here as ClassCastException.
        return newInstance((AppExecutors) this.appExecutorsProvider.get(), (AddressRepository) this.addressRepositoryProvider.get(), (Application) this.applicationProvider.get());
    }
}
