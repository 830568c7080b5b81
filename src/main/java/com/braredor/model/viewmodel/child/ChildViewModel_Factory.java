/*
 * Dagger factory for ChildViewModel with six suppliers. get() reads each supplier once, casts the
 * results to the six constructor parameter types, and forwards them to newInstance, building a new
 * view model per call. The supplier names do not match the types they must yield, so the
 * positional mapping is the contract that wiring has to honor.
 */
package com.braredor.model.viewmodel.child;

import android.app.Application;

import com.braredor.kmm.client.remote.RemoteUrls;

import com.braredor.kmm.client.user.UserChildManager;

import prefs.ChildIdsStore;

import app.state.AppExecutors;

import child.repository.ChildRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChildViewModel_Factory implements Factory {
    private final Provider applicationProvider;
    private final Provider dispatcherProvider;
    private final Provider locationProvider;
    private final Provider placeRepositoryProvider;
    private final Provider remoteClientProvider;
    private final Provider userRepositoryProvider;

    /**
     * Position decides the type: remoteClientProvider yields RemoteUrls, placeRepositoryProvider
     * AppExecutors, userRepositoryProvider UserChildManager, locationProvider ChildRepository and
     * dispatcherProvider ChildIdsStore.
     */
    public ChildViewModel_Factory(Provider applicationProvider, Provider remoteClientProvider, Provider placeRepositoryProvider, Provider userRepositoryProvider, Provider locationProvider, Provider dispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.remoteClientProvider = remoteClientProvider;
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.locationProvider = locationProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ChildViewModel_Factory create(Provider applicationProvider, Provider remoteClientProvider, Provider placeRepositoryProvider, Provider userRepositoryProvider, Provider locationProvider, Provider dispatcherProvider) {
        return new ChildViewModel_Factory(applicationProvider, remoteClientProvider, placeRepositoryProvider, userRepositoryProvider, locationProvider, dispatcherProvider);
    }

    public static ChildViewModel newInstance(Application application, RemoteUrls remoteUrls, AppExecutors appExecutors, UserChildManager userChildManager, ChildRepository childRepository, ChildIdsStore childIdsStore) {
        return new ChildViewModel(application, remoteUrls, appExecutors, userChildManager, childRepository, childIdsStore);
    }

    @Override
    public ChildViewModel get() {
        // The suppliers are read left to right. A wrongly typed object throws ClassCastException
        // here, after any earlier suppliers have already produced their objects.
        return newInstance((Application) this.applicationProvider.get(), (RemoteUrls) this.remoteClientProvider.get(), (AppExecutors) this.placeRepositoryProvider.get(), (UserChildManager) this.userRepositoryProvider.get(), (ChildRepository) this.locationProvider.get(), (ChildIdsStore) this.dispatcherProvider.get());
    }
}
