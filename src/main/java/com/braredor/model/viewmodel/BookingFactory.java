package com.braredor.model.viewmodel;

import app.address.AddressRepository;
import app.sybebex.repository.SybebexRepository;
import app.state.AppExecutors;

/**
 * Produces a new BookingViewModel per get() from three providers.
 */
public final class BookingFactory implements dagger.internal.Factory {
    private final n90.a_2 appExecutorsProvider;
    private final n90.a_2 addressRepositoryProvider;
    private final n90.a_2 sybebexRepositoryProvider;

    /**
     * Order is executors, address repository, sybebex repository; create() keeps the same
     * order.
     */
    public BookingFactory(n90.a_2 provider, n90.a_2 provider_2, n90.a_2 provider_3) {
        this.appExecutorsProvider = provider;
        this.addressRepositoryProvider = provider_2;
        this.sybebexRepositoryProvider = provider_3;
    }

    public static BookingFactory create(n90.a_2 provider, n90.a_2 provider_2, n90.a_2 provider_3) {
        return new BookingFactory(provider, provider_2, provider_3);
    }

    public static BookingViewModel newInstance(AppExecutors appExecutors, AddressRepository addressRepository, SybebexRepository sybebexRepository) {
        return new BookingViewModel(appExecutors, addressRepository, sybebexRepository);
    }

    @Override
    public BookingViewModel get() {
        // Each provider is queried anew; a wrong type throws ClassCastException here.
        return newInstance((AppExecutors) this.appExecutorsProvider.get(), (AddressRepository) this.addressRepositoryProvider.get(), (SybebexRepository) this.sybebexRepositoryProvider.get());
    }
}
