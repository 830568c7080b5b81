package com.braredor.model.viewmodel;

import app.review.repository.ReviewRepository;
import app.state.AppExecutors;
import app.sybebex.repository.SybebexRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a ReviewViewModel from the executors, the sybebex repository and the review repository,
 * read from their providers on each get().
 */
public final class ReviewViewModelProvider implements Factory {
    private final Provider appExecutorsProvider;
    private final Provider sybebexRepositoryProvider;
    private final Provider reviewRepositoryProvider;

    public ReviewViewModelProvider(Provider appExecutorsProvider, Provider sybebexRepositoryProvider, Provider reviewRepositoryProvider) {
        this.appExecutorsProvider = appExecutorsProvider;
        this.sybebexRepositoryProvider = sybebexRepositoryProvider;
        this.reviewRepositoryProvider = reviewRepositoryProvider;
    }

    public static ReviewViewModelProvider create(Provider appExecutorsProvider, Provider sybebexRepositoryProvider, Provider reviewRepositoryProvider) {
        return new ReviewViewModelProvider(appExecutorsProvider, sybebexRepositoryProvider, reviewRepositoryProvider);
    }

    public static ReviewViewModel newInstance(AppExecutors appExecutors, SybebexRepository sybebexRepository, ReviewRepository reviewRepository) {
        return new ReviewViewModel(appExecutors, sybebexRepository, reviewRepository);
    }

    @Override
    public ReviewViewModel get() {
        return newInstance((AppExecutors) this.appExecutorsProvider.get(), (SybebexRepository) this.sybebexRepositoryProvider.get(), (ReviewRepository) this.reviewRepositoryProvider.get());
    }
}
