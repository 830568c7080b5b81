/*
 * Dagger factory for AddressFormViewModel. get() pulls an Application, a UserAddressManager and a
 * StartAddressStore from three suppliers, casts each, and passes them in that order to
 * newInstance, so each call yields a new view model.
 */
package com.braredor.model.viewmodel.address;

import android.app.Application;

import com.braredor.kmm.client.user.UserAddressManager;

import prefs.StartAddressStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final  class UserAddressViewModelProvider implements Factory {
    private final Provider applicationProvider;
    private final Provider preferencesProvider;
    private final Provider userClientProvider;

    /**
     * The order is application, user client, preferences. userClientProvider must yield a
     * UserAddressManager and preferencesProvider a StartAddressStore, or get() throws
     * ClassCastException.
     */
    public UserAddressViewModelProvider(Provider applicationProvider, Provider userClientProvider, Provider preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.userClientProvider = userClientProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static UserAddressViewModelProvider create(Provider applicationProvider, Provider userClientProvider, Provider preferencesProvider) {
        return new UserAddressViewModelProvider(applicationProvider, userClientProvider, preferencesProvider);
    }

    public static AddressFormViewModel newInstance(Application application, UserAddressManager userAddressManager, StartAddressStore startAddressStore) {
        return new AddressFormViewModel(application, userAddressManager, startAddressStore);
    }

    @Override
    public AddressFormViewModel get() {
        // Java evaluates the arguments left to right, so the suppliers are queried in that order,
        // application first.
        return newInstance((Application) this.applicationProvider.get(), (UserAddressManager) this.userClientProvider.get(), (StartAddressStore) this.preferencesProvider.get());
    }
}
