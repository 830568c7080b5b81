package com.braredor.feature.payment.subscription.post.page.plan.page.payment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
    private final Provider paymentFactoryProvider;

    public PaymentViewModel_Factory(Provider paymentFactoryProvider) {
        this.paymentFactoryProvider = paymentFactoryProvider;
    }

    @Override
    public PaymentViewModel get() {
        return newInstance((com.braredor.kmm.feature.payment.subscription.post.page.plan.page.payment.WordingProvider) paymentFactoryProvider.get());
    }

    public static PaymentViewModel_Factory create(Provider paymentFactoryProvider) {
        return new PaymentViewModel_Factory(paymentFactoryProvider);
    }

    public static PaymentViewModel newInstance(com.braredor.kmm.feature.payment.subscription.post.page.plan.page.payment.WordingProvider paymentFactory) {
        return new PaymentViewModel(paymentFactory);
    }
}
