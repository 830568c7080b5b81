/*
 * Produces an ApplicationRepositoryProvider from one Provider of ApplicationRepository. get pulls
 * a repository on each call and passes it to newInstance, which wraps it in a new
 * ApplicationRepositoryProvider.
 */
package com.braredor.feature.details.application;

import app.repository2.ApplicationRepository;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ApplicationDetailsHelperFactory implements Factory {
    private final Provider<ApplicationRepository> provider;

    public ApplicationDetailsHelperFactory(Provider<ApplicationRepository> daggerProvider) {
        this.provider = daggerProvider;
    }

    public static ApplicationDetailsHelperFactory create(Provider<ApplicationRepository> daggerProvider) {
        return new ApplicationDetailsHelperFactory(daggerProvider);
    }

    public static ApplicationRepositoryProvider newInstance(ApplicationRepository applicationRepository) {
        return new ApplicationRepositoryProvider(applicationRepository);
    }

    @Override
    public ApplicationRepositoryProvider get() {
        // Nothing is cached: two get calls give two distinct wrappers, sharing a repository only
        // if the provider returns the same one.
        return newInstance((ApplicationRepository) this.provider.get());
    }
}
