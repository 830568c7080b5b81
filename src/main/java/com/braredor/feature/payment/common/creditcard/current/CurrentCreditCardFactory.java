/*
 * Builds a PlaceholderLabelProvider from a Context and a boolean flag, each obtained from a
 * Provider. get reads both on every call and hands them to newInstance, which returns a new
 * instance.
 */
package com.braredor.feature.payment.common.creditcard.current;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class CurrentCreditCardFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Boolean> enabledProvider;

    public CurrentCreditCardFactory(Provider<Context> daggerProvider, Provider<Boolean> daggerProvider2) {
        this.contextProvider = daggerProvider;
        this.enabledProvider = daggerProvider2;
    }

    public static CurrentCreditCardFactory create(Provider<Context> daggerProvider, Provider<Boolean> daggerProvider2) {
        return new CurrentCreditCardFactory(daggerProvider, daggerProvider2);
    }

    public static PlaceholderLabelProvider newInstance(Context context, boolean enabled) {
        return new PlaceholderLabelProvider(context, enabled);
    }

    @Override
    public PlaceholderLabelProvider get() {
        // The Boolean from enabledProvider is unboxed to the primitive parameter, so a null value
        // throws NullPointerException here.
        return newInstance((Context) this.contextProvider.get(), (Boolean) this.enabledProvider.get());
    }
}
