/*
 * Builds a PaymentIntentApplicationHolder from a PaymentIntentRepository2 and an
 * ApplicationRepository held behind two javax.inject Providers. create only wraps the providers;
 * get asks both on every call and hands the results to newInstance, which calls the holder's
 * constructor.
 */
package com.braredor.feature.details.application;

import app.payment.repository.PaymentIntentRepository2;
import app.repository2.ApplicationRepository;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ApplicationDetailsDualFactory implements Factory {
    private final Provider<PaymentIntentRepository2> firstProvider;
    private final Provider<ApplicationRepository> secondProvider;

    public ApplicationDetailsDualFactory(Provider<PaymentIntentRepository2> daggerProvider, Provider<ApplicationRepository> daggerProvider2) {
        this.firstProvider = daggerProvider;
        this.secondProvider = daggerProvider2;
    }

    public static ApplicationDetailsDualFactory create(Provider<PaymentIntentRepository2> daggerProvider, Provider<ApplicationRepository> daggerProvider2) {
        return new ApplicationDetailsDualFactory(daggerProvider, daggerProvider2);
    }

    public static PaymentIntentApplicationHolder newInstance(PaymentIntentRepository2 paymentIntentRepository2, ApplicationRepository applicationRepository) {
        return new PaymentIntentApplicationHolder(paymentIntentRepository2, applicationRepository);
    }

    @Override
    public PaymentIntentApplicationHolder get() {
        // The first provider is queried before the second, and a new holder is returned each time,
        // so holders share repositories only if the providers do.
        return newInstance((PaymentIntentRepository2) this.firstProvider.get(), (ApplicationRepository) this.secondProvider.get());
    }
}
