package com.braredor.model.viewmodel.place.list;

import android.app.Application;

import config.source.ConfigSource;

import app.address.AddressRepository;

import com.braredor.kmm.client.user.UserAddressManager;

import n90.a_2;

import w80.e_2;

public final class PlaceListViewModelProvider implements e_2 {
    private final a_2 addressProvider;
    private final a_2 applicationProvider;
    private final a_2 userClientProvider;
    private final a_2 zoneRepositoryProvider;

    /**
     * The order is zoneRepository, address, userClient, application. All four share one type, so
     * the compiler cannot catch a swap.
     */
    public PlaceListViewModelProvider(a_2 zoneRepositoryProvider, a_2 addressProvider, a_2 userClientProvider, a_2 applicationProvider) {
        this.zoneRepositoryProvider = zoneRepositoryProvider;
        this.addressProvider = addressProvider;
        this.userClientProvider = userClientProvider;
        this.applicationProvider = applicationProvider;
    }

    public static PlaceListViewModelProvider create(a_2 zoneRepositoryProvider, a_2 addressProvider, a_2 userClientProvider, a_2 applicationProvider) {
        return new PlaceListViewModelProvider(zoneRepositoryProvider, addressProvider, userClientProvider, applicationProvider);
    }

    public static PlaceListViewModel newInstance(ConfigSource configSource, AddressRepository addressRepository, UserAddressManager userAddressManager, Application application) {
        return new PlaceListViewModel(configSource, addressRepository, userAddressManager, application);
    }

    @Override
    public PlaceListViewModel get() {
        // zoneRepositoryProvider must yield the ConfigSource. Each get() builds a new
        // PlaceListViewModel, and wrong wiring throws ClassCastException here.
        return newInstance((ConfigSource) this.zoneRepositoryProvider.get(), (AddressRepository) this.addressProvider.get(), (UserAddressManager) this.userClientProvider.get(), (Application) this.applicationProvider.get());
    }
}
