/*
 * Dagger factory for AddressUpdateViewModel. Each get() reads the Application and an
 * AddressRepository from two suppliers, casts them, and builds a new view model through
 * newInstance.
 */
package com.braredor.model.viewmodel.address;

import android.app.Application;

import app.address.AddressRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddressViewModelProvider implements Factory {
    private final Provider addressProvider;
    private final Provider applicationProvider;

    /**
     * The Application supplier comes first here and in newInstance, although the address field is
     * declared first. A supplier yielding the wrong type fails with ClassCastException, but only
     * when get() runs.
     */
    public AddressViewModelProvider(Provider applicationProvider, Provider addressProvider) {
        this.applicationProvider = applicationProvider;
        this.addressProvider = addressProvider;
    }

    public static AddressViewModelProvider create(Provider applicationProvider, Provider addressProvider) {
        return new AddressViewModelProvider(applicationProvider, addressProvider);
    }

    public static AddressUpdateViewModel newInstance(Application application, AddressRepository addressRepository) {
        return new AddressUpdateViewModel(application, addressRepository);
    }

    @Override
    public AddressUpdateViewModel get() {
        return newInstance((Application) this.applicationProvider.get(), (AddressRepository) this.addressProvider.get());
    }
}
