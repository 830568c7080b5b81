/*
 * Supplies a ReviewRepository2 by passing the KoinApplication from its provider to the
 * ServiceProvider module, repeating both steps on every get() call.
 */
package app.di12;

import org.koin.core.KoinApplication;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;
import app.review.repository.ReviewRepository2;

public final class ReviewRepository2Factory implements Factory {
    private final ServiceProvider module;
    /**
     * Expected to supply the KoinApplication that is handed to the module.
     */
    private final DaggerProvider provider;

    public static ReviewRepository2 provideReviewRepository2(ServiceProvider serviceProvider, KoinApplication dependencyContainer) {
        // The module method called is provideReviewRepository. Its result is cast to
        // ReviewRepository2, so another runtime type throws ClassCastException, and a null fails
        // checkNotNull with NullPointerException.
        return (ReviewRepository2) Preconditions.checkNotNull(serviceProvider.provideReviewRepository(dependencyContainer));
    }

    public static ReviewRepository2Factory create(ServiceProvider serviceProvider, DaggerProvider daggerProvider) {
        return new ReviewRepository2Factory(serviceProvider, daggerProvider);
    }

    public ReviewRepository2Factory(ServiceProvider serviceProvider, DaggerProvider daggerProvider) {
        this.module = serviceProvider;
        this.provider = daggerProvider;
    }

    @Override
    public ReviewRepository2 get() {
        // The provider must hold a KoinApplication, or the cast throws ClassCastException.
        return provideReviewRepository2(this.module, (KoinApplication) this.provider.get());
    }
}
