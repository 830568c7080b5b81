package com.braredor.model.viewmodel;

import android.app.Application;

import com.braredor.manager.StripePaymentManager;

import app.sybebex.repository.SybebexRepository;

import discount.repository.DiscountRepository;

import n90.a_2;

import w80.e_2;

/**
 * Builds a new SybebexPaymentViewModel on every get() call. Each of the four suppliers is
 * asked for its object again on each call.
 */
public final class ApplicationViewModelProvider implements e_2 {
    private final a_2 applicationProvider;
    private final a_2 managerProvider;
    private final a_2 repositoryProvider;
    private final a_2 dispatcherProvider;

    /**
     * The parameter order (application, repository, dispatcher, manager) differs from the field
     * order. create forwards the arguments unchanged, so callers must use this sequence.
     */
    public ApplicationViewModelProvider(a_2 applicationProvider, a_2 repositoryProvider, a_2 dispatcherProvider, a_2 managerProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.managerProvider = managerProvider;
    }

    public static ApplicationViewModelProvider create(a_2 applicationProvider, a_2 repositoryProvider, a_2 dispatcherProvider, a_2 managerProvider) {
        return new ApplicationViewModelProvider(applicationProvider, repositoryProvider, dispatcherProvider, managerProvider);
    }

    public static SybebexPaymentViewModel newInstance(Application application, DiscountRepository discountRepository, SybebexRepository sybebexRepository, StripePaymentManager stripePaymentManager) {
        return new SybebexPaymentViewModel(application, discountRepository, sybebexRepository, stripePaymentManager);
    }

    @Override
    public SybebexPaymentViewModel get() {
        // repositoryProvider must yield a DiscountRepository and dispatcherProvider a
        // SybebexRepository. Any other object throws ClassCastException here.
        return newInstance((Application) this.applicationProvider.get(), (DiscountRepository) this.repositoryProvider.get(), (SybebexRepository) this.dispatcherProvider.get(), (StripePaymentManager) this.managerProvider.get());
    }
}
