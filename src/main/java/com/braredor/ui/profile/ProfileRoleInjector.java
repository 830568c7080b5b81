package com.braredor.ui.profile;

import androidx.lifecycle.l1_2;

import v80.b_2;

public abstract class ProfileRoleInjector implements b_2 {
    /**
     * Replaces the fragment's factory; a null argument is stored unchanged.
     */
    public static void injectFragmentField(ProfileRoleFragment profileRoleFragment, l1_2.b_2 factory) {
        profileRoleFragment.viewModelFactory = factory;
    }
}
