package com.braredor.feature.payment.subscription.post.page.plan.page.payment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
    private final Provider paymentFactoryProvider;
    private final Provider[] paymentProviders;

    public PaymentViewModel_Factory(Provider paymentFactoryProvider, Provider... paymentProviders) {
        this.paymentFactoryProvider = paymentFactoryProvider;
        this.paymentProviders = paymentProviders;
    }

    /** The legacy payment page's services, in the constructor's order: sybebexes, payment intents, cards, the saved card, Stripe, the remote config. */
    @Override
    public PaymentViewModel get() {
        return new PaymentViewModel((com.braredor.kmm.feature.payment.subscription.post.page.plan.page.payment.WordingProvider) paymentFactoryProvider.get(),
                (app.sybebex.repository.SybebexRepository) paymentProviders[0].get(), (app.payment.repository.PaymentIntentRepository2) paymentProviders[1].get(),
                (creditcard.repository.CreditCardRepository) paymentProviders[2].get(), (com.braredor.kmm.client.user.UserCreditCardManager) paymentProviders[3].get(),
                (com.braredor.manager.StripePaymentManager) paymentProviders[4].get(), (com.braredor.kmm.client.remote.RemoteConfigClient) paymentProviders[5].get());
    }

    public static PaymentViewModel_Factory create(Provider paymentFactoryProvider, Provider... paymentProviders) {
        return new PaymentViewModel_Factory(paymentFactoryProvider, paymentProviders);
    }
}
