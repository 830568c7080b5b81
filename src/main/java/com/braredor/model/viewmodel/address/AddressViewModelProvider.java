package com.braredor.model.viewmodel.address;

import android.app.Application;

import app.address.AddressRepository;

import n90.a_2;

import w80.e_2;

public final class AddressViewModelProvider implements e_2 {
    private final a_2 addressProvider;
    private final a_2 applicationProvider;

    /**
     * The parameter order puts application first, then address, while the fields are declared with
     * address first.
     */
    public AddressViewModelProvider(a_2 applicationProvider, a_2 addressProvider) {
        this.applicationProvider = applicationProvider;
        this.addressProvider = addressProvider;
    }

    public static AddressViewModelProvider create(a_2 applicationProvider, a_2 addressProvider) {
        return new AddressViewModelProvider(applicationProvider, addressProvider);
    }

    public static AddressUpdateViewModel newInstance(Application application, AddressRepository addressRepository) {
        return new AddressUpdateViewModel(application, addressRepository);
    }

    @Override
    public AddressUpdateViewModel get() {
        // Each get() builds a new AddressUpdateViewModel. addressProvider must yield an
        // AddressRepository, or the cast throws ClassCastException.
        return newInstance((Application) this.applicationProvider.get(), (AddressRepository) this.addressProvider.get());
    }
}
