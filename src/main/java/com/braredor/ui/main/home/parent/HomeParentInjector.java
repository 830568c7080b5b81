package com.braredor.ui.main.home.parent;

import app.navigation.HomeParentCoordinator;

import v80.b_2;

public abstract class HomeParentInjector implements b_2 {
    /**
     * Replaces the fragment's coordinator; a null argument is stored unchanged.
     */
    public static void injectFragmentField(HomeParentFragment homeParentFragment, HomeParentCoordinator homeParentCoordinator) {
        homeParentFragment.coordinator = homeParentCoordinator;
    }
}
