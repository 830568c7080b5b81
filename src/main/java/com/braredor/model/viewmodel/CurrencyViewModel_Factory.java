package com.braredor.model.viewmodel;

import dagger.internal.Factory;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class CurrencyViewModel_Factory implements Factory<CurrencyViewModel> {
    @Override
    public CurrencyViewModel get() {
        return newInstance();
    }

    public static CurrencyViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CurrencyViewModel newInstance() {
        return new CurrencyViewModel();
    }

    private static final class InstanceHolder {
        static final CurrencyViewModel_Factory INSTANCE = new CurrencyViewModel_Factory();
    }
}
