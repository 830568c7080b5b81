/*
 * Gives a ProfileDetailsFragment its RemoteUrls config, its ListTransitionListener coordinator and
 * its view-model factory, each by a static setter writing one field with no shared state. Two
 * setters also answer to a second name.
 */
package com.braredor.ui.profile;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteUrls;

import app.navigation.ListTransitionListener;

import dagger.MembersInjector;

public abstract class ProfileDetailsInjector implements MembersInjector {
    public static void injectConfig(ProfileDetailsFragment profileDetailsFragment, RemoteUrls remoteUrls) {
        profileDetailsFragment.config = remoteUrls;
    }

    public static void injectCoordinator(ProfileDetailsFragment profileDetailsFragment, ListTransitionListener listTransitionListener) {
        profileDetailsFragment.coordinator = listTransitionListener;
    }

    public static void injectViewModelFactory(ProfileDetailsFragment profileDetailsFragment, ViewModelProvider.Factory factory) {
        profileDetailsFragment.mViewModelFactory = factory;
    }

    /** The forms the injection graph (di3) calls: the coordinator and the remote client. */
    public static void injectListTransitionListener(ProfileDetailsFragment profileDetailsFragment, ListTransitionListener listTransitionListener) {
        // Passes straight to injectCoordinator, so both names end in the same coordinator field,
        // and a second call replaces the first value.
        injectCoordinator(profileDetailsFragment, listTransitionListener);
    }

    public static void injectRemoteClient(ProfileDetailsFragment profileDetailsFragment, RemoteUrls remoteUrls) {
        // Passes straight to injectConfig, so the RemoteUrls is stored in config under either
        // method name.
        injectConfig(profileDetailsFragment, remoteUrls);
    }
}
