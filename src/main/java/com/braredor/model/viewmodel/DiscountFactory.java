/*
 * Dagger factory producing a DiscountViewModel from one DiscountRepository provider; get()
 * resolves the provider and passes the result to newInstance, which calls the constructor.
 */
package com.braredor.model.viewmodel;

import discount.repository.DiscountRepository;

public final class DiscountFactory implements dagger.internal.Factory {
    private final javax.inject.Provider discountRepositoryProvider;

    public DiscountFactory(javax.inject.Provider provider) {
        this.discountRepositoryProvider = provider;
    }

    public static DiscountFactory create(javax.inject.Provider provider) {
        return new DiscountFactory(provider);
    }

    public static DiscountViewModel newInstance(DiscountRepository discountRepository) {
        return new DiscountViewModel(discountRepository);
    }

    @Override
    public DiscountViewModel get() {
        // Resolves the repository anew on each call and returns a fresh view model every time.
        return newInstance((DiscountRepository) this.discountRepositoryProvider.get());
    }
}
