/*
 * Creates an ApplicationRepositoryHolder around an ApplicationRepository obtained from a single
 * Provider. create and the constructor only store that provider; the work happens in get, which
 * delegates to newInstance.
 */
package com.braredor.feature.details.application;

import app.repository2.ApplicationRepository;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ApplicationDetailsPresenterFactory implements Factory {
    private final Provider<ApplicationRepository> provider;

    public ApplicationDetailsPresenterFactory(Provider<ApplicationRepository> daggerProvider) {
        this.provider = daggerProvider;
    }

    public static ApplicationDetailsPresenterFactory create(Provider<ApplicationRepository> daggerProvider) {
        return new ApplicationDetailsPresenterFactory(daggerProvider);
    }

    public static ApplicationRepositoryHolder newInstance(ApplicationRepository applicationRepository) {
        return new ApplicationRepositoryHolder(applicationRepository);
    }

    @Override
    public ApplicationRepositoryHolder get() {
        // Each call builds a new holder; whether holders share a repository depends on the
        // provider.
        return newInstance((ApplicationRepository) this.provider.get());
    }
}
