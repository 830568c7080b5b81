/*
 * Dagger factory producing a ProfileViewModel from five providers: application, executors,
 * analytics tracker, user repository and picture repository. create() stores the providers, get()
 * resolves them in that order and hands the values to newInstance, and newInstance calls the
 * constructor directly.
 */
package com.braredor.model.viewmodel;

import android.app.Application;

import app.picture.repository.PictureRepository2;
import app.state.AppExecutors;
import user.UserRepository;

import com.braredor.manager.analytics.AnalyticsTracker;

public final class ConfigRequests implements dagger.internal.Factory {
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider appExecutorsProvider;
    private final javax.inject.Provider analyticsTrackerProvider;
    private final javax.inject.Provider userRepositoryProvider;
    private final javax.inject.Provider pictureRepositoryProvider;

    /**
     * Positional slots: application first, executors second, tracker third, user repository
     * fourth, picture repository fifth; a swapped pair fails only when get() casts it.
     */
    public ConfigRequests(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3, javax.inject.Provider provider_4, javax.inject.Provider provider_5) {
        this.applicationProvider = provider;
        this.appExecutorsProvider = provider_2;
        this.analyticsTrackerProvider = provider_3;
        this.userRepositoryProvider = provider_4;
        this.pictureRepositoryProvider = provider_5;
    }

    public static ConfigRequests create(javax.inject.Provider provider, javax.inject.Provider provider_2, javax.inject.Provider provider_3, javax.inject.Provider provider_4, javax.inject.Provider provider_5) {
        return new ConfigRequests(provider, provider_2, provider_3, provider_4, provider_5);
    }

    public static ProfileViewModel newInstance(Application application, AppExecutors appExecutors, AnalyticsTracker analyticsTracker, UserRepository userRepository, PictureRepository2 pictureRepository) {
        return new ProfileViewModel(application, appExecutors, analyticsTracker, userRepository, pictureRepository);
    }

    @Override
    public ProfileViewModel get() {
        // Each call resolves all five providers afresh, so whether the view model's dependencies
        // are shared is decided by the providers, not here.
        return newInstance((Application) this.applicationProvider.get(), (AppExecutors) this.appExecutorsProvider.get(), (AnalyticsTracker) this.analyticsTrackerProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (PictureRepository2) this.pictureRepositoryProvider.get());
    }
}
