/*
 * Dagger factory producing a HuntSearchViewModel from a single HuntDataSource provider; get()
 * resolves the provider and passes the result to newInstance, which calls the constructor.
 */
package com.braredor.model.viewmodel;

import app.hunt.repository.HuntDataSource;

public final class CurrencyEntity implements dagger.internal.Factory {
    private final javax.inject.Provider huntDataSourceProvider;

    public CurrencyEntity(javax.inject.Provider provider) {
        this.huntDataSourceProvider = provider;
    }

    public static CurrencyEntity create(javax.inject.Provider provider) {
        return new CurrencyEntity(provider);
    }

    public static HuntSearchViewModel newInstance(HuntDataSource huntDataSource) {
        return new HuntSearchViewModel(huntDataSource);
    }

    @Override
    public HuntSearchViewModel get() {
        // Builds a new view model on every call; the provider decides whether the data source is
        // shared.
        return newInstance((HuntDataSource) this.huntDataSourceProvider.get());
    }
}
