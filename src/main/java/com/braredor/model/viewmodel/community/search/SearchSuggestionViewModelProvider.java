package com.braredor.model.viewmodel.community.search;

import app.search.fetch.ConfigFlowProvider;

import n90.a_2;

import w80.e_2;

/**
 * Has a single dependency. Each get() fetches the ConfigFlowProvider again and returns a new
 * ReferralSearchViewModel. An object of any other type throws ClassCastException.
 */
public final class SearchSuggestionViewModelProvider implements e_2 {
    private final a_2 searchClientProvider;

    public SearchSuggestionViewModelProvider(a_2 searchClientProvider) {
        this.searchClientProvider = searchClientProvider;
    }

    public static SearchSuggestionViewModelProvider create(a_2 searchClientProvider) {
        return new SearchSuggestionViewModelProvider(searchClientProvider);
    }

    public static ReferralSearchViewModel newInstance(ConfigFlowProvider configFlowProvider) {
        return new ReferralSearchViewModel(configFlowProvider);
    }

    @Override
    public  ReferralSearchViewModel get() {
        return newInstance((ConfigFlowProvider) this.searchClientProvider.get());
    }
}
