/*
 * Puts the given ViewModelProvider.Factory into a ProfileRoleFragment's mViewModelFactory field
 * through one static method with no other effect.
 */
package com.braredor.ui.profile;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ProfileRoleInjector implements MembersInjector {
    public static void injectFragmentField(ProfileRoleFragment profileRoleFragment, ViewModelProvider.Factory factory) {
        profileRoleFragment.mViewModelFactory = factory;
    }
}
