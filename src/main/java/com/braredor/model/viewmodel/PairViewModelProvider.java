/*
 * Dagger factory for PayScheduleViewModel. get() takes one object from each of its two suppliers,
 * casts them to PayWeekRepository2 and PayDayRepositoryContract, and passes them to newInstance,
 * so every call builds a fresh view model.
 */
package com.braredor.model.viewmodel;

import app.repository.payweek.PayWeekRepository2;

import app.payday.PayDayRepositoryContract;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PairViewModelProvider implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    public PairViewModelProvider(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static PairViewModelProvider create(Provider firstProvider, Provider secondProvider) {
        return new PairViewModelProvider(firstProvider, secondProvider);
    }

    public static PayScheduleViewModel newInstance(PayWeekRepository2 payWeekRepository2, PayDayRepositoryContract payDayRepositoryContract) {
        return new PayScheduleViewModel(payWeekRepository2, payDayRepositoryContract);
    }

    @Override
    public PayScheduleViewModel get() {
        // firstProvider must yield a PayWeekRepository2 and secondProvider a
        // PayDayRepositoryContract, or the cast throws ClassCastException.
        return newInstance((PayWeekRepository2) this.firstProvider.get(), (PayDayRepositoryContract) this.secondProvider.get());
    }
}
