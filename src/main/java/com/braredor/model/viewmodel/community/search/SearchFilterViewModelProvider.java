/*
 * Dagger factory for CommunitySearchViewModel. get() takes a RemoteUrls, an AppExecutors and an
 * Application from three suppliers and passes them to newInstance, building a new view model on
 * every call.
 */
package com.braredor.model.viewmodel.community.search;

import android.app.Application;

import com.braredor.kmm.client.remote.RemoteUrls;

import app.state.AppExecutors;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchFilterViewModelProvider implements Factory {
    private final Provider applicationProvider;
    private final Provider placeRepositoryProvider;
    private final Provider remoteClientProvider;

    /**
     * Unlike the other factories here, this one takes the Application supplier last. create() and
     * newInstance keep that same order, matching the view model constructor.
     */
    public SearchFilterViewModelProvider(Provider remoteClientProvider, Provider placeRepositoryProvider, Provider applicationProvider) {
        this.remoteClientProvider = remoteClientProvider;
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.applicationProvider = applicationProvider;
    }

    public static SearchFilterViewModelProvider create(Provider remoteClientProvider, Provider placeRepositoryProvider, Provider applicationProvider) {
        return new SearchFilterViewModelProvider(remoteClientProvider, placeRepositoryProvider, applicationProvider);
    }

    public static CommunitySearchViewModel newInstance(RemoteUrls remoteUrls, AppExecutors appExecutors, Application application) {
        return new CommunitySearchViewModel(remoteUrls, appExecutors, application);
    }

    @Override
    public  CommunitySearchViewModel get() {
        // placeRepositoryProvider must yield AppExecutors. A wrong type throws ClassCastException,
        // but only when get() runs.
        return newInstance((RemoteUrls) this.remoteClientProvider.get(), (AppExecutors) this.placeRepositoryProvider.get(), (Application) this.applicationProvider.get());
    }
}
