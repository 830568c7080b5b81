/*
 * Dagger factory for ReferralListViewModel. get() reads an AppExecutors and a ConfigFlowProvider
 * from two suppliers and passes them to newInstance, so each call builds a new view model.
 */
package com.braredor.model.viewmodel.community.search;

import app.state.AppExecutors;

import app.search.fetch.ConfigFlowProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchViewModelProvider implements Factory {
    private final Provider placeRepositoryProvider;
    private final Provider searchClientProvider;

    /**
     * placeRepositoryProvider must supply AppExecutors and searchClientProvider a
     * ConfigFlowProvider. The casts in get() throw ClassCastException on any other type.
     */
    public SearchViewModelProvider(Provider placeRepositoryProvider, Provider searchClientProvider) {
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.searchClientProvider = searchClientProvider;
    }

    public static SearchViewModelProvider create(Provider placeRepositoryProvider, Provider searchClientProvider) {
        return new SearchViewModelProvider(placeRepositoryProvider, searchClientProvider);
    }

    public static ReferralListViewModel newInstance(AppExecutors appExecutors, ConfigFlowProvider configFlowProvider) {
        return new ReferralListViewModel(appExecutors, configFlowProvider);
    }

    @Override
    public ReferralListViewModel get() {
        return newInstance((AppExecutors) this.placeRepositoryProvider.get(), (ConfigFlowProvider) this.searchClientProvider.get());
    }
}
