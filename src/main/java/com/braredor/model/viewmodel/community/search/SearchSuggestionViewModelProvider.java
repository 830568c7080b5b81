/*
 * Dagger factory for ReferralSearchViewModel, whose one dependency is a ConfigFlowProvider. Each
 * get() reads it from the supplier and builds a new view model through newInstance.
 */
package com.braredor.model.viewmodel.community.search;

import app.search.fetch.ConfigFlowProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchSuggestionViewModelProvider implements Factory {
    private final Provider searchClientProvider;

    public SearchSuggestionViewModelProvider(Provider searchClientProvider) {
        this.searchClientProvider = searchClientProvider;
    }

    public static SearchSuggestionViewModelProvider create(Provider searchClientProvider) {
        return new SearchSuggestionViewModelProvider(searchClientProvider);
    }

    public static ReferralSearchViewModel newInstance(ConfigFlowProvider configFlowProvider) {
        return new ReferralSearchViewModel(configFlowProvider);
    }

    @Override
    public  ReferralSearchViewModel get() {
        // If the supplier yields anything other than a ConfigFlowProvider, the cast throws
        // ClassCastException.
        return newInstance((ConfigFlowProvider) this.searchClientProvider.get());
    }
}
