package com.braredor.ui.profile;

import androidx.lifecycle.l1_2;

import com.braredor.kmm.client.remote.RemoteUrls;

import app.navigation.ListTransitionListener;

import v80.b_2;

/**
 * Independent setters; each overwrites one field and stores null as given.
 */
public abstract class ProfileDetailsInjector implements b_2 {
    /**
     * The RemoteUrls instance is stored in the field named config.
     */
    public static void injectConfig(ProfileDetailsFragment profileDetailsFragment, RemoteUrls remoteUrls) {
        profileDetailsFragment.config = remoteUrls;
    }

    public static void injectCoordinator(ProfileDetailsFragment profileDetailsFragment, ListTransitionListener listTransitionListener) {
        profileDetailsFragment.coordinator = listTransitionListener;
    }

    public static void injectViewModelFactory(ProfileDetailsFragment profileDetailsFragment, l1_2.b_2 factory) {
        profileDetailsFragment.viewModelFactory = factory;
    }
}
