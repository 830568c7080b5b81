/*
 * Dagger factory that builds an AddressListViewModel from three providers: executors, address
 * repository and application. get() calls each provider's get() anew on every call and passes the
 * results to newInstance, which calls the view model constructor in the same order.
 */
package com.braredor.model.viewmodel;

import android.app.Application;

import app.address.AddressRepository;
import app.state.AppExecutors;

public final class AddressListFactory implements dagger.internal.Factory {
    private final javax.inject.Provider appExecutorsProvider;
    private final javax.inject.Provider addressRepositoryProvider;
    private final javax.inject.Provider applicationProvider;

    /**
     * Provider order is executors, address repository, application; create() and get() rely on
     * that order, and a swapped provider fails only when get() casts it.
     */
    public AddressListFactory(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3) {
        this.appExecutorsProvider = provider;
        this.addressRepositoryProvider = provider_2;
        this.applicationProvider = provider_3;
    }

    public static AddressListFactory create(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3) {
        return new AddressListFactory(provider, provider_2, provider_3);
    }

    public static AddressListViewModel newInstance(AppExecutors appExecutors, AddressRepository addressRepository, Application application) {
        return new AddressListViewModel(appExecutors, addressRepository, application);
    }

    @Override
    public AddressListViewModel get() {
        return newInstance((AppExecutors) this.appExecutorsProvider.get(), (AddressRepository) this.addressRepositoryProvider.get(), (Application) this.applicationProvider.get());
    }
}
