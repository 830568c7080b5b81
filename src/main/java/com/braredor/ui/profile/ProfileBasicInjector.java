/*
 * Gives a ProfileBasicFragment its RemoteUrls config, its DialogTransitionListener coordinator and
 * its view-model factory, each through a static setter that writes one field and keeps no state.
 * Two of the setters are also reachable under a second name.
 */
package com.braredor.ui.profile;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteUrls;

import app.navigation.DialogTransitionListener;

import dagger.MembersInjector;

public abstract class ProfileBasicInjector implements MembersInjector {
    public static void injectConfig(ProfileBasicFragment profileBasicFragment, RemoteUrls remoteUrls) {
        profileBasicFragment.config = remoteUrls;
    }

    public static void injectCoordinator(ProfileBasicFragment profileBasicFragment, DialogTransitionListener dialogTransitionListener) {
        profileBasicFragment.coordinator = dialogTransitionListener;
    }

    public static void injectViewModelFactory(ProfileBasicFragment profileBasicFragment, ViewModelProvider.Factory factory) {
        profileBasicFragment.mViewModelFactory = factory;
    }

    /** The forms the injection graph (di3) calls: the coordinator and the remote client. */
    public static void injectDialogTransitionListener(ProfileBasicFragment profileBasicFragment, DialogTransitionListener dialogTransitionListener) {
        // Forwards to injectCoordinator, so this name and that one write the same coordinator
        // field, and the later call wins.
        injectCoordinator(profileBasicFragment, dialogTransitionListener);
    }

    public static void injectRemoteClient(ProfileBasicFragment profileBasicFragment, RemoteUrls remoteUrls) {
        // Forwards to injectConfig, so the RemoteUrls lands in the config field whichever of the
        // two names is called.
        injectConfig(profileBasicFragment, remoteUrls);
    }
}
