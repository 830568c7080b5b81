package com.braredor.model.viewmodel.community.search;

import app.state.AppExecutors;

import app.search.fetch.ConfigFlowProvider;

import n90.a_2;

import w80.e_2;

public final class SearchViewModelProvider implements e_2 {
    private final a_2 placeRepositoryProvider;
    private final a_2 searchClientProvider;

    /**
     * The order is placeRepository, then searchClient. Both fields share one type, so a swap is
     * not caught at compile time.
     */
    public SearchViewModelProvider(a_2 placeRepositoryProvider, a_2 searchClientProvider) {
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.searchClientProvider = searchClientProvider;
    }

    public static SearchViewModelProvider create(a_2 placeRepositoryProvider, a_2 searchClientProvider) {
        return new SearchViewModelProvider(placeRepositoryProvider, searchClientProvider);
    }

    public static ReferralListViewModel newInstance(AppExecutors appExecutors, ConfigFlowProvider configFlowProvider) {
        return new ReferralListViewModel(appExecutors, configFlowProvider);
    }

    @Override
    public ReferralListViewModel get() {
        // placeRepositoryProvider must yield AppExecutors despite its name. A new
        // ReferralListViewModel is built on each call.
        return newInstance((AppExecutors) this.placeRepositoryProvider.get(), (ConfigFlowProvider) this.searchClientProvider.get());
    }
}
