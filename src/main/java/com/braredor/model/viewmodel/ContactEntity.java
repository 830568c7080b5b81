package com.braredor.model.viewmodel;

import app.sybebex.repository.SybebexRepository;
import app.review.repository.ReviewRepository2;
import app.state.AppExecutors;

/**
 * Produces a new ReviewViewModel per get() from three providers.
 */
public final class ContactEntity implements dagger.internal.Factory {
    private final n90.a_2 appExecutorsProvider;
    private final n90.a_2 sybebexRepositoryProvider;
    private final n90.a_2 reviewRepositoryProvider;

    /**
     * Order is executors, sybebex repository, review repository; callers of create() must
     * match it.
     */
    public ContactEntity(n90.a_2 provider, n90.a_2 provider_2, n90.a_2 provider_3) {
        this.appExecutorsProvider = provider;
        this.sybebexRepositoryProvider = provider_2;
        this.reviewRepositoryProvider = provider_3;
    }

    public static ContactEntity create(n90.a_2 provider, n90.a_2 provider_2, n90.a_2 provider_3) {
        return new ContactEntity(provider, provider_2, provider_3);
    }

    public static ReviewViewModel newInstance(AppExecutors appExecutors, SybebexRepository sybebexRepository, ReviewRepository2 reviewRepository) {
        return new ReviewViewModel(appExecutors, sybebexRepository, reviewRepository);
    }

    @Override
    public ReviewViewModel get() {
        // Each provider is queried anew; a wrong type throws ClassCastException here.
        return newInstance((AppExecutors) this.appExecutorsProvider.get(), (SybebexRepository) this.sybebexRepositoryProvider.get(), (ReviewRepository2) this.reviewRepositoryProvider.get());
    }
}
