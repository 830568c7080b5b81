package com.braredor.model.viewmodel.community.search;

import android.app.Application;

import com.braredor.kmm.client.remote.RemoteUrls;

import app.state.AppExecutors;

import n90.a_2;

import w80.e_2;

public final class SearchFilterViewModelProvider implements e_2 {
    private final a_2 applicationProvider;
    private final a_2 placeRepositoryProvider;
    private final a_2 remoteClientProvider;

    /**
     * Application comes last here, unlike most sibling providers. create and newInstance keep the
     * same order: remoteClient, placeRepository, application.
     */
    public SearchFilterViewModelProvider(a_2 remoteClientProvider, a_2 placeRepositoryProvider, a_2 applicationProvider) {
        this.remoteClientProvider = remoteClientProvider;
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.applicationProvider = applicationProvider;
    }

    public static SearchFilterViewModelProvider create(a_2 remoteClientProvider, a_2 placeRepositoryProvider, a_2 applicationProvider) {
        return new SearchFilterViewModelProvider(remoteClientProvider, placeRepositoryProvider, applicationProvider);
    }

    public static CommunitySearchViewModel newInstance(RemoteUrls remoteUrls, AppExecutors appExecutors, Application application) {
        return new CommunitySearchViewModel(remoteUrls, appExecutors, application);
    }

    @Override
    public  CommunitySearchViewModel get() {
        // placeRepositoryProvider must yield AppExecutors. Wrong wiring surfaces as
        // ClassCastException when get() runs, never at construction.
        return newInstance((RemoteUrls) this.remoteClientProvider.get(), (AppExecutors) this.placeRepositoryProvider.get(), (Application) this.applicationProvider.get());
    }
}
