package com.braredor.model.viewmodel;

import app.hunt.repository.HuntDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a HuntSearchViewModel from the hunt data source, read from its provider on each get().
 */
public final class HuntSearchViewModelProvider implements Factory {
    private final Provider huntDataSourceProvider;

    public HuntSearchViewModelProvider(Provider huntDataSourceProvider) {
        this.huntDataSourceProvider = huntDataSourceProvider;
    }

    public static HuntSearchViewModelProvider create(Provider huntDataSourceProvider) {
        return new HuntSearchViewModelProvider(huntDataSourceProvider);
    }

    @Override
    public HuntSearchViewModel get() {
        return new HuntSearchViewModel((HuntDataSource) this.huntDataSourceProvider.get());
    }
}
