package com.braredor.feature.details.sybebex;

import app.sybebex.repository.SybebexRepository;
import app.repository2.ApplicationRepository;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * The SybebexRepository comes first and the ApplicationRepository second. The constructor,
 * create and newInstance all rely on that order.
 */
public final class SybebexDetailsDualFactory implements Factory {
    private final Provider<SybebexRepository> firstProvider;
    private final Provider<ApplicationRepository> secondProvider;

    public SybebexDetailsDualFactory(Provider<SybebexRepository> daggerProvider, Provider<ApplicationRepository> daggerProvider2) {
        this.firstProvider = daggerProvider;
        this.secondProvider = daggerProvider2;
    }

    public static SybebexDetailsDualFactory create(Provider<SybebexRepository> daggerProvider, Provider<ApplicationRepository> daggerProvider2) {
        return new SybebexDetailsDualFactory(daggerProvider, daggerProvider2);
    }

    public static SybebexDetailsRepositories newInstance(SybebexRepository sybebexRepository, ApplicationRepository applicationRepository) {
        return new SybebexDetailsRepositories(sybebexRepository, applicationRepository);
    }

    @Override
    public SybebexDetailsRepositories get() {
        // Both providers are asked on every call, and a new SybebexDetailsRepositories is
        // returned each time.
        return newInstance((SybebexRepository) this.firstProvider.get(), (ApplicationRepository) this.secondProvider.get());
    }
}
