package com.braredor.model.viewmodel;

import android.app.Application;

import app.picture.repository.PictureRepository2;
import app.state.AppExecutors;
import user.UserRepository;
import com.braredor.manager.analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a ProfileViewModel from the application, executors, analytics tracker, user repository
 * and picture repository, read from their providers on each get().
 */
public final class ProfileViewModelProvider implements Factory {
    private final Provider applicationProvider;
    private final Provider appExecutorsProvider;
    private final Provider analyticsProvider;
    private final Provider userRepositoryProvider;
    private final Provider pictureRepositoryProvider;

    public ProfileViewModelProvider(Provider applicationProvider, Provider appExecutorsProvider, Provider analyticsProvider, Provider userRepositoryProvider, Provider pictureRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.analyticsProvider = analyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.pictureRepositoryProvider = pictureRepositoryProvider;
    }

    public static ProfileViewModelProvider create(Provider applicationProvider, Provider appExecutorsProvider, Provider analyticsProvider, Provider userRepositoryProvider, Provider pictureRepositoryProvider) {
        return new ProfileViewModelProvider(applicationProvider, appExecutorsProvider, analyticsProvider, userRepositoryProvider, pictureRepositoryProvider);
    }

    public static ProfileViewModel newInstance(Application application, AppExecutors appExecutors, AnalyticsTracker analytics, UserRepository userRepository, PictureRepository2 pictureRepository) {
        return new ProfileViewModel(application, appExecutors, analytics, userRepository, pictureRepository);
    }

    @Override
    public ProfileViewModel get() {
        return newInstance((Application) this.applicationProvider.get(), (AppExecutors) this.appExecutorsProvider.get(), (AnalyticsTracker) this.analyticsProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (PictureRepository2) this.pictureRepositoryProvider.get());
    }
}
