package com.braredor.ui.main.home.babysitter;

import app.navigation.HomeCoordinator;

import v80.b_2;

public abstract class HomeBabysitterInjector implements b_2 {
    /**
     * Replaces the fragment's coordinator; a null argument is stored unchanged.
     */
    public static void injectFragmentField(HomeBabysitterFragment homeBabysitterFragment, HomeCoordinator homeCoordinator) {
        homeBabysitterFragment.coordinator = homeCoordinator;
    }
}
