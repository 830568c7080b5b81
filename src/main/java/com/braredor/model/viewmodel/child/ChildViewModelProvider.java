package com.braredor.model.viewmodel.child;

import android.app.Application;

import com.braredor.kmm.client.remote.RemoteUrls;

import com.braredor.kmm.client.user.UserChildManager;

import prefs.ChildIdsStore;

import app.state.AppExecutors;

import child.repository.ChildRepository;

import n90.a_2;

import w80.e_2;

public final class ChildViewModelProvider implements e_2 {
    private final a_2 applicationProvider;
    private final a_2 dispatcherProvider;
    private final a_2 locationProvider;
    private final a_2 placeRepositoryProvider;
    private final a_2 remoteClientProvider;
    private final a_2 userRepositoryProvider;

    /**
     * All six arguments have the same type, so the compiler cannot catch a swapped pair. create
     * forwards them in this order: application, remoteClient, placeRepository, userRepository,
     * location, dispatcher.
     */
    public ChildViewModelProvider(a_2 applicationProvider, a_2 remoteClientProvider, a_2 placeRepositoryProvider, a_2 userRepositoryProvider, a_2 locationProvider, a_2 dispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.remoteClientProvider = remoteClientProvider;
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.locationProvider = locationProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ChildViewModelProvider create(a_2 applicationProvider, a_2 remoteClientProvider, a_2 placeRepositoryProvider, a_2 userRepositoryProvider, a_2 locationProvider, a_2 dispatcherProvider) {
        return new ChildViewModelProvider(applicationProvider, remoteClientProvider, placeRepositoryProvider, userRepositoryProvider, locationProvider, dispatcherProvider);
    }

    public static ChildViewModel newInstance(Application application, RemoteUrls remoteUrls, AppExecutors appExecutors, UserChildManager userChildManager, ChildRepository childRepository, ChildIdsStore childIdsStore) {
        return new ChildViewModel(application, remoteUrls, appExecutors, userChildManager, childRepository, childIdsStore);
    }

    @Override
    public ChildViewModel get() {
        // The field names do not match what they carry. placeRepositoryProvider yields
        // AppExecutors, userRepositoryProvider the UserChildManager, locationProvider the
        // ChildRepository and dispatcherProvider the ChildIdsStore. A mismatch throws
        // ClassCastException on each get().
        return newInstance((Application) this.applicationProvider.get(), (RemoteUrls) this.remoteClientProvider.get(), (AppExecutors) this.placeRepositoryProvider.get(), (UserChildManager) this.userRepositoryProvider.get(), (ChildRepository) this.locationProvider.get(), (ChildIdsStore) this.dispatcherProvider.get());
    }
}
