/*
 * Produces a PaymentAndUserRepositoryHolder from a PaymentIntentRepository2 and a UserRepository
 * obtained through two Providers. get fetches both on every call and forwards them to newInstance,
 * which builds a new holder.
 */
package com.braredor.feature.details.user;

import app.payment.repository.PaymentIntentRepository2;
import user.UserRepository;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * The PaymentIntentRepository2 is first and the UserRepository second. Swapping the two would
 * break every caller of create and newInstance.
 */
public final class UserDetailsDualFactory implements Factory {
    private final Provider<PaymentIntentRepository2> firstProvider;
    private final Provider<UserRepository> secondProvider;

    public UserDetailsDualFactory(Provider<PaymentIntentRepository2> daggerProvider, Provider<UserRepository> daggerProvider2) {
        this.firstProvider = daggerProvider;
        this.secondProvider = daggerProvider2;
    }

    public static UserDetailsDualFactory create(Provider<PaymentIntentRepository2> daggerProvider, Provider<UserRepository> daggerProvider2) {
        return new UserDetailsDualFactory(daggerProvider, daggerProvider2);
    }

    public static PaymentAndUserRepositoryHolder newInstance(PaymentIntentRepository2 paymentIntentRepository2, UserRepository userRepository2) {
        // The holder's constructor takes a PaymentIntentRepository, so the object passed in must
        // also be one; any other PaymentIntentRepository2 makes this cast throw
        // ClassCastException.
        return new PaymentAndUserRepositoryHolder((app.payment.repository.PaymentIntentRepository) paymentIntentRepository2, userRepository2);
    }

    @Override
    public PaymentAndUserRepositoryHolder get() {
        // The payment provider is queried before the user provider.
        return newInstance((PaymentIntentRepository2) this.firstProvider.get(), (UserRepository) this.secondProvider.get());
    }
}
