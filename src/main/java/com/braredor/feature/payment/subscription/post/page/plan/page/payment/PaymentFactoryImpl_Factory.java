package com.braredor.feature.payment.subscription.post.page.plan.page.payment;

import dagger.internal.Factory;

/**
 * Builds the PaymentFactoryImpl the payment graph gives its view models, a new one on each get().
 */
public final class PaymentFactoryImpl_Factory implements Factory<PaymentFactoryImpl> {
    @Override
    public PaymentFactoryImpl get() {
        return newInstance();
    }

    public static PaymentFactoryImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PaymentFactoryImpl newInstance() {
        return new PaymentFactoryImpl();
    }

    private static final class InstanceHolder {
        static final PaymentFactoryImpl_Factory INSTANCE = new PaymentFactoryImpl_Factory();
    }
}
