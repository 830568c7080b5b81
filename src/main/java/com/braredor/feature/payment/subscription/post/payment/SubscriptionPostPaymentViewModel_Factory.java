package com.braredor.feature.payment.subscription.post.payment;

import dagger.internal.Factory;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class SubscriptionPostPaymentViewModel_Factory implements Factory<SubscriptionPostPaymentViewModel> {
    @Override
    public SubscriptionPostPaymentViewModel get() {
        return newInstance();
    }

    public static SubscriptionPostPaymentViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SubscriptionPostPaymentViewModel newInstance() {
        return new SubscriptionPostPaymentViewModel();
    }

    private static final class InstanceHolder {
        static final SubscriptionPostPaymentViewModel_Factory INSTANCE = new SubscriptionPostPaymentViewModel_Factory();
    }
}
