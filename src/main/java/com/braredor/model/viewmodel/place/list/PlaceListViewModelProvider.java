/*
 * Dagger factory for PlaceListViewModel. get() reads a ConfigSource, an AddressRepository, a
 * UserAddressManager and an Application from four suppliers, casts them, and passes them to
 * newInstance in that order, producing a new view model on each call.
 */
package com.braredor.model.viewmodel.place.list;

import android.app.Application;

import config.source.ConfigSource;

import app.address.AddressRepository;

import com.braredor.kmm.client.user.UserAddressManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PlaceListViewModelProvider implements Factory {
    private final Provider addressProvider;
    private final Provider applicationProvider;
    private final Provider userClientProvider;
    private final Provider zoneRepositoryProvider;

    /**
     * The parameter order here, in create() and in newInstance is config source, address, user
     * client, application. The fields are declared in a different order, which does not affect
     * wiring.
     */
    public PlaceListViewModelProvider(Provider zoneRepositoryProvider, Provider addressProvider, Provider userClientProvider, Provider applicationProvider) {
        this.zoneRepositoryProvider = zoneRepositoryProvider;
        this.addressProvider = addressProvider;
        this.userClientProvider = userClientProvider;
        this.applicationProvider = applicationProvider;
    }

    public static PlaceListViewModelProvider create(Provider zoneRepositoryProvider, Provider addressProvider, Provider userClientProvider, Provider applicationProvider) {
        return new PlaceListViewModelProvider(zoneRepositoryProvider, addressProvider, userClientProvider, applicationProvider);
    }

    public static PlaceListViewModel newInstance(ConfigSource configSource, AddressRepository addressRepository, UserAddressManager userAddressManager, Application application) {
        return new PlaceListViewModel(configSource, addressRepository, userAddressManager, application);
    }

    @Override
    public PlaceListViewModel get() {
        // zoneRepositoryProvider must yield a ConfigSource. Any supplier returning the wrong type
        // throws ClassCastException when get() runs.
        return newInstance((ConfigSource) this.zoneRepositoryProvider.get(), (AddressRepository) this.addressProvider.get(), (UserAddressManager) this.userClientProvider.get(), (Application) this.applicationProvider.get());
    }
}
