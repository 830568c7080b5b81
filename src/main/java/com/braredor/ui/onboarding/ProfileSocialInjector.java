package com.braredor.ui.onboarding;

import androidx.lifecycle.l1_2;

import app.navigation.ToggleListener;

import v80.b_2;

/**
 * Two independent setters; each overwrites its field and stores null as given.
 */
public abstract class ProfileSocialInjector implements b_2 {
    public static void injectCoordinator(ProfileSocialFragment profileSocialFragment, ToggleListener toggleListener) {
        profileSocialFragment.coordinator = toggleListener;
    }

    public static void injectViewModelFactory(ProfileSocialFragment profileSocialFragment, l1_2.b_2 factory) {
        profileSocialFragment.viewModelFactory = factory;
    }
}
