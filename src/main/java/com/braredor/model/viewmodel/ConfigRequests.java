package com.braredor.model.viewmodel;

import android.app.Application;

import app.picture.repository.PictureRepository2;
import app.state.AppExecutors;
import app.user.UserRepository2;

import com.braredor.manager.analytics.AnalyticsTracker;

/**
 * Holds providers rather than instances, so every get() builds a fresh ProfileViewModel from
 * current provider values.
 */
public final class ConfigRequests implements dagger.internal.Factory {
    private final n90.a_2 applicationProvider;
    private final n90.a_2 appExecutorsProvider;
    private final n90.a_2 analyticsTrackerProvider;
    private final n90.a_2 userRepositoryProvider;
    private final n90.a_2 pictureRepositoryProvider;

    /**
     * Order is application, executors, tracker, user repository, picture repository; create() and
     * every caller must keep it.
     */
    public ConfigRequests(n90.a_2 provider, n90.a_2 provider_2, n90.a_2 provider_3, n90.a_2 provider_4, n90.a_2 provider_5) {
        this.applicationProvider = provider;
        this.appExecutorsProvider = provider_2;
        this.analyticsTrackerProvider = provider_3;
        this.userRepositoryProvider = provider_4;
        this.pictureRepositoryProvider = provider_5;
    }

    public static ConfigRequests create(n90.a_2 provider, n90.a_2 provider_2, n90.a_2 provider_3, n90.a_2 provider_4, n90.a_2 provider_5) {
        return new ConfigRequests(provider, provider_2, provider_3, provider_4, provider_5);
    }

    public static ProfileViewModel newInstance(Application application, AppExecutors appExecutors, AnalyticsTracker analyticsTracker, UserRepository2 userRepository, PictureRepository2 pictureRepository) {
        return new ProfileViewModel(application, appExecutors, analyticsTracker, userRepository, pictureRepository);
    }

    @Override
    public ProfileViewModel get() {
        // A provider wired to the wrong type fails here with ClassCastException, not at
        // construction.
        return newInstance((Application) this.applicationProvider.get(), (AppExecutors) this.appExecutorsProvider.get(), (AnalyticsTracker) this.analyticsTrackerProvider.get(), (UserRepository2) this.userRepositoryProvider.get(), (PictureRepository2) this.pictureRepositoryProvider.get());
    }
}
