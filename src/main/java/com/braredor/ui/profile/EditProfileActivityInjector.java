package com.braredor.ui.profile;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteUrls;
import com.braredor.manager.LoginLauncher;

import navigation.ViewActions;

import dagger.MembersInjector;

/**
 * Four independent setters, one per activity field; call order does not matter and null is stored
 * unchanged.
 */
public abstract class EditProfileActivityInjector implements MembersInjector {
    public static void injectViewActions(EditProfileActivity editProfileActivity, ViewActions viewActions) {
        editProfileActivity.coordinator = viewActions;
    }

    public static void injectLoginLauncher(EditProfileActivity editProfileActivity, LoginLauncher loginLauncher) {
        editProfileActivity.mSocialNetwork = loginLauncher;
    }

    public static void injectViewModelFactory(EditProfileActivity editProfileActivity, ViewModelProvider.Factory factory) {
        editProfileActivity.mViewModelFactory = factory;
    }

    /**
     * Sets remoteUrls the same way as the other fields, with no check.
     */
    public static void injectRemoteUrls(EditProfileActivity editProfileActivity, RemoteUrls remoteUrls) {
        editProfileActivity.requestConfig = remoteUrls;
    }

    /** The name InjectionComponents sets the remote urls by. */
    public static void injectRemoteClient(EditProfileActivity editProfileActivity, RemoteUrls remoteUrls) {
        injectRemoteUrls(editProfileActivity, remoteUrls);
    }
}
