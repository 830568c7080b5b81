/*
 * Hands a HomeCoordinator to a HomeBabysitterFragment by writing it straight into the fragment's
 * coordinator field, replacing any earlier value.
 */
package com.braredor.ui.main.home.babysitter;

import app.navigation.HomeCoordinator;

import dagger.MembersInjector;

public abstract class HomeBabysitterInjector implements MembersInjector {
    public static void injectFragmentField(HomeBabysitterFragment homeBabysitterFragment, HomeCoordinator homeCoordinator) {
        homeBabysitterFragment.coordinator = homeCoordinator;
    }
}
