package com.braredor.feature.details.sybebex;

import app.sybebex.repository.SybebexRepository;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a SybebexDetails per get(). The SybebexRepository comes from the provider each
 * time, so instances share it only if the provider does.
 */
public final class SybebexDetailsPresenterFactory implements Factory {
    private final Provider<SybebexRepository> provider;

    public SybebexDetailsPresenterFactory(Provider<SybebexRepository> daggerProvider) {
        this.provider = daggerProvider;
    }

    public static SybebexDetailsPresenterFactory create(Provider<SybebexRepository> daggerProvider) {
        return new SybebexDetailsPresenterFactory(daggerProvider);
    }

    public static SybebexDetails newInstance(SybebexRepository sybebexRepository) {
        return new SybebexDetails(sybebexRepository);
    }

    @Override
    public SybebexDetails get() {
        return newInstance((SybebexRepository) this.provider.get());
    }
}
