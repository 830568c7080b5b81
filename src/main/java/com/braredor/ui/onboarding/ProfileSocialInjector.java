/*
 * Gives a ProfileSocialFragment its ToggleListener coordinator and its ViewModelProvider.Factory,
 * each by a static setter that writes one field.
 */
package com.braredor.ui.onboarding;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.ToggleListener;

import dagger.MembersInjector;

public abstract class ProfileSocialInjector implements MembersInjector {
    public static void injectCoordinator(ProfileSocialFragment profileSocialFragment, ToggleListener toggleListener) {
        profileSocialFragment.coordinator = toggleListener;
    }

    public static void injectViewModelFactory(ProfileSocialFragment profileSocialFragment, ViewModelProvider.Factory factory) {
        profileSocialFragment.mViewModelFactory = factory;
    }

    /** The form the injection graph (di3) calls for the coordinator. */
    public static void injectToggleListener(ProfileSocialFragment profileSocialFragment, ToggleListener toggleListener) {
        // Delegates to injectCoordinator, so both method names set the same coordinator field, and
        // whichever call runs later overwrites the earlier one.
        injectCoordinator(profileSocialFragment, toggleListener);
    }
}
