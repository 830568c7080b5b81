/*
 * Produces an AndroidDeductFactory from a Context held behind a Provider. create and the
 * constructor only keep the provider; get fetches a Context on each call and passes it to
 * newInstance, which builds a new AndroidDeductFactory.
 */
package com.braredor.feature.payment.common.deduct;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class DeductFactory implements Factory {
    private final Provider<Context> contextProvider;

    public DeductFactory(Provider<Context> daggerProvider) {
        this.contextProvider = daggerProvider;
    }

    public static DeductFactory create(Provider<Context> daggerProvider) {
        return new DeductFactory(daggerProvider);
    }

    public static AndroidDeductFactory newInstance(Context context) {
        return new AndroidDeductFactory(context);
    }

    @Override
    public AndroidDeductFactory get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
