/*
 * Dagger factory that turns four injected suppliers into a SybebexPaymentViewModel. get() pulls
 * one object from each supplier, casts it to the matching constructor parameter type and hands all
 * four to the static newInstance. Callers that already hold the dependencies can call newInstance
 * directly. create() is a static entry point that only forwards to the constructor.
 */
package com.braredor.model.viewmodel;

import android.app.Application;

import com.braredor.manager.StripePaymentManager;

import app.sybebex.repository.SybebexRepository;

import discount.repository.DiscountRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new SybebexPaymentViewModel on every get() call. Each of the four suppliers is
 * asked for its object again on each call.
 */
public final class ApplicationViewModelProvider implements Factory {
    private final Provider applicationProvider;
    private final Provider managerProvider;
    private final Provider repositoryProvider;
    private final Provider dispatcherProvider;

    /**
     * The parameter order (application, repository, dispatcher, manager) is what create() forwards
     * and what callers must follow. It differs from the field order, so reordering parameters here
     * would silently swap suppliers.
     */
    public ApplicationViewModelProvider(Provider applicationProvider, Provider repositoryProvider, Provider dispatcherProvider, Provider managerProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.managerProvider = managerProvider;
    }

    public static ApplicationViewModelProvider create(Provider applicationProvider, Provider repositoryProvider, Provider dispatcherProvider, Provider managerProvider) {
        return new ApplicationViewModelProvider(applicationProvider, repositoryProvider, dispatcherProvider, managerProvider);
    }

    /**
     * Argument order matches the view model constructor, so the manager's object goes last even
     * though its field is declared second.
     */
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
