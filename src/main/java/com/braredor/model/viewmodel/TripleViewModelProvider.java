/*
 * Dagger factory for SybebexFormViewModel. get() draws an Application, an AppExecutors and a
 * SybebexRepository from three suppliers and passes them to newInstance, yielding a new view model
 * on each call. create() and the constructor share one parameter order, which differs from the
 * field declaration order.
 */
package com.braredor.model.viewmodel;

import android.app.Application;

import app.state.AppExecutors;

import app.sybebex.repository.SybebexRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TripleViewModelProvider implements Factory {
    private final Provider applicationProvider;
    private final Provider dispatcherProvider;
    private final Provider placeRepositoryProvider;

    /**
     * The positional order is application, placeRepository, dispatcher. Wiring that followed the
     * field layout instead would swap the AppExecutors and SybebexRepository suppliers.
     */
    public TripleViewModelProvider(Provider applicationProvider, Provider placeRepositoryProvider, Provider dispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static TripleViewModelProvider create(Provider applicationProvider, Provider placeRepositoryProvider, Provider dispatcherProvider) {
        return new TripleViewModelProvider(applicationProvider, placeRepositoryProvider, dispatcherProvider);
    }

    /**
     * Usable directly when the three dependencies are already at hand, bypassing the suppliers.
     */
    public static SybebexFormViewModel newInstance(Application application, AppExecutors appExecutors, SybebexRepository sybebexRepository) {
        return new SybebexFormViewModel(application, appExecutors, sybebexRepository);
    }

    @Override
    public SybebexFormViewModel get() {
        // Despite the names, placeRepositoryProvider must yield AppExecutors and
        // dispatcherProvider a SybebexRepository. A mismatch throws ClassCastException when
        // get() runs, not at construction.
        return newInstance((Application) this.applicationProvider.get(), (AppExecutors) this.placeRepositoryProvider.get(), (SybebexRepository) this.dispatcherProvider.get());
    }
}
