package com.braredor.model.viewmodel;

import app.repository.payweek.PayWeekRepository2;

import app.payday.PayDayRepositoryContract;

import n90.a_2;

import w80.e_2;

/**
 * Creates a fresh PayScheduleViewModel on every get() call.
 */
public final class PairViewModelProvider implements e_2 {
    private final a_2 firstProvider;
    private final a_2 secondProvider;

    public PairViewModelProvider(a_2 firstProvider, a_2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static PairViewModelProvider create(a_2 firstProvider, a_2 secondProvider) {
        return new PairViewModelProvider(firstProvider, secondProvider);
    }

    public static PayScheduleViewModel newInstance(PayWeekRepository2 payWeekRepository2, PayDayRepositoryContract payDayRepositoryContract) {
        return new PayScheduleViewModel(payWeekRepository2, payDayRepositoryContract);
    }

    @Override
    public PayScheduleViewModel get() {
        // firstProvider must supply the PayWeekRepository2 and secondProvider the
        // PayDayRepositoryContract. Swapping them in create still compiles but throws
        // ClassCastException here.
        return newInstance((PayWeekRepository2) this.firstProvider.get(), (PayDayRepositoryContract) this.secondProvider.get());
    }
}
