package com.braredor.ui.profile;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteUrls;

import app.navigation.ListTransitionListener;

import dagger.MembersInjector;

/**
 * Independent setters; each overwrites one field and stores null as given.
 */
public abstract class ProfileDetailsInjector implements MembersInjector {
    /**
     * The RemoteUrls instance is stored in the field named config.
     */
    public static void injectConfig(ProfileDetailsFragment profileDetailsFragment, RemoteUrls remoteUrls) {
        profileDetailsFragment.config = remoteUrls;
    }

    public static void injectCoordinator(ProfileDetailsFragment profileDetailsFragment, ListTransitionListener listTransitionListener) {
        profileDetailsFragment.coordinator = listTransitionListener;
    }

    public static void injectViewModelFactory(ProfileDetailsFragment profileDetailsFragment, ViewModelProvider.Factory factory) {
        profileDetailsFragment.mViewModelFactory = factory;
    }
}
