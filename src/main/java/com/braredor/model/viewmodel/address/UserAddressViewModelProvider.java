package com.braredor.model.viewmodel.address;

import android.app.Application;

import com.braredor.kmm.client.user.UserAddressManager;

import prefs.StartAddressStore;

import n90.a_2;

import w80.e_2;

public final  class UserAddressViewModelProvider implements e_2 {
    private final a_2 applicationProvider;
    private final a_2 preferencesProvider;
    private final a_2 userClientProvider;

    /**
     * The order is application, userClient, preferences, and create passes the arguments through
     * in the same order.
     */
    public UserAddressViewModelProvider(a_2 applicationProvider, a_2 userClientProvider, a_2 preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.userClientProvider = userClientProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static UserAddressViewModelProvider create(a_2 applicationProvider, a_2 userClientProvider, a_2 preferencesProvider) {
        return new UserAddressViewModelProvider(applicationProvider, userClientProvider, preferencesProvider);
    }

    public static AddressFormViewModel newInstance(Application application, UserAddressManager userAddressManager, StartAddressStore startAddressStore) {
        return new AddressFormViewModel(application, userAddressManager, startAddressStore);
    }

    @Override
    public AddressFormViewModel get() {
        // userClientProvider must supply the UserAddressManager and preferencesProvider the
        // StartAddressStore. Wiring them the other way round compiles, because both fields share
        // one type, but it throws ClassCastException here.
        return newInstance((Application) this.applicationProvider.get(), (UserAddressManager) this.userClientProvider.get(), (StartAddressStore) this.preferencesProvider.get());
    }
}
