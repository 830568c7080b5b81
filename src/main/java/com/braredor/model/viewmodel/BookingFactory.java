/*
 * Dagger factory for BookingViewModel, built from executors, an address repository and a sybebex
 * repository. get() resolves the three providers in field order and passes the results to
 * newInstance, which calls the constructor; create() only wraps the providers.
 */
package com.braredor.model.viewmodel;

import app.address.AddressRepository;
import app.sybebex.repository.SybebexRepository;
import app.state.AppExecutors;

public final class BookingFactory implements dagger.internal.Factory {
    private final javax.inject.Provider appExecutorsProvider;
    private final javax.inject.Provider addressRepositoryProvider;
    private final javax.inject.Provider sybebexRepositoryProvider;

    /**
     * Order is executors, address repository, sybebex repository; create() keeps the same
     * order.
     */
    public BookingFactory(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3) {
        this.appExecutorsProvider = provider;
        this.addressRepositoryProvider = provider_2;
        this.sybebexRepositoryProvider = provider_3;
    }

    public static BookingFactory create(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3) {
        return new BookingFactory(provider, provider_2, provider_3);
    }

    public static BookingViewModel newInstance(AppExecutors appExecutors, AddressRepository addressRepository, SybebexRepository sybebexRepository) {
        return new BookingViewModel(appExecutors, addressRepository, sybebexRepository);
    }

    @Override
    public BookingViewModel get() {
        // The providers are raw, so these casts are the only type check; a provider bound to the
        // wrong type fails here with ClassCastException, not at create().
        return newInstance((AppExecutors) this.appExecutorsProvider.get(), (AddressRepository) this.addressRepositoryProvider.get(), (SybebexRepository) this.sybebexRepositoryProvider.get());
    }
}
