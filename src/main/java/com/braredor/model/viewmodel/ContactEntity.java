/*
 * Dagger factory producing a ReviewViewModel from executors, a SybebexRepository and a
 * ReviewRepository2. get() resolves the three providers in constructor order and passes the values
 * to newInstance, which calls the constructor; create() just wraps the providers.
 */
package com.braredor.model.viewmodel;

import app.sybebex.repository.SybebexRepository;
import app.review.repository.ReviewRepository2;
import app.state.AppExecutors;

public final class ContactEntity implements dagger.internal.Factory {
    private final javax.inject.Provider appExecutorsProvider;
    private final javax.inject.Provider sybebexRepositoryProvider;
    private final javax.inject.Provider reviewRepositoryProvider;

    /**
     * Order is executors, sybebex repository, review repository; callers of create() must
     * match it.
     */
    public ContactEntity(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3) {
        this.appExecutorsProvider = provider;
        this.sybebexRepositoryProvider = provider_2;
        this.reviewRepositoryProvider = provider_3;
    }

    public static ContactEntity create(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3) {
        return new ContactEntity(provider, provider_2, provider_3);
    }

    public static ReviewViewModel newInstance(AppExecutors appExecutors, SybebexRepository sybebexRepository, ReviewRepository2 reviewRepository) {
        return new ReviewViewModel(appExecutors, sybebexRepository, reviewRepository);
    }

    @Override
    public ReviewViewModel get() {
        // Nothing is cached: every get() resolves all three providers and builds a new view model,
        // and a provider of the wrong type fails at its cast with ClassCastException.
        return newInstance((AppExecutors) this.appExecutorsProvider.get(), (SybebexRepository) this.sybebexRepositoryProvider.get(), (ReviewRepository2) this.reviewRepositoryProvider.get());
    }
}
