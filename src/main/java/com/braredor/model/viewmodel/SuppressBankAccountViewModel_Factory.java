package com.braredor.model.viewmodel;

import dagger.internal.Factory;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class SuppressBankAccountViewModel_Factory implements Factory<SuppressBankAccountViewModel> {
    @Override
    public SuppressBankAccountViewModel get() {
        return newInstance();
    }

    public static SuppressBankAccountViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SuppressBankAccountViewModel newInstance() {
        return new SuppressBankAccountViewModel();
    }

    private static final class InstanceHolder {
        static final SuppressBankAccountViewModel_Factory INSTANCE = new SuppressBankAccountViewModel_Factory();
    }
}
