package com.braredor.ui.profile;

import androidx.lifecycle.l1_2;

import com.braredor.kmm.client.remote.RemoteUrls;

import app.navigation.DialogTransitionListener;

import v80.b_2;

/**
 * Independent setters; each overwrites one field and stores null as given.
 */
public abstract class ProfileBasicInjector implements b_2 {
    /**
     * The RemoteUrls instance is stored in the field named config.
     */
    public static void injectConfig(ProfileBasicFragment profileBasicFragment, RemoteUrls remoteUrls) {
        profileBasicFragment.config = remoteUrls;
    }

    public static void injectCoordinator(ProfileBasicFragment profileBasicFragment, DialogTransitionListener dialogTransitionListener) {
        profileBasicFragment.coordinator = dialogTransitionListener;
    }

    public static void injectViewModelFactory(ProfileBasicFragment profileBasicFragment, l1_2.b_2 factory) {
        profileBasicFragment.viewModelFactory = factory;
    }
}
