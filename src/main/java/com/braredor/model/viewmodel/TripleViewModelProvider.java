package com.braredor.model.viewmodel;

import android.app.Application;

import app.state.AppExecutors;

import app.sybebex.repository.SybebexRepository;

import n90.a_2;

import w80.e_2;

public final class TripleViewModelProvider implements e_2 {
    private final a_2 applicationProvider;
    private final a_2 dispatcherProvider;
    private final a_2 placeRepositoryProvider;

    /**
     * The constructor order is application, placeRepository, dispatcher, which is not the order
     * the fields are declared in.
     */
    public TripleViewModelProvider(a_2 applicationProvider, a_2 placeRepositoryProvider, a_2 dispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static TripleViewModelProvider create(a_2 applicationProvider, a_2 placeRepositoryProvider, a_2 dispatcherProvider) {
        return new TripleViewModelProvider(applicationProvider, placeRepositoryProvider, dispatcherProvider);
    }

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
