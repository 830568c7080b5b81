/*
 * Writes the given HomeParentCoordinator into a HomeParentFragment's coordinator field, and the
 * static method keeps no state and returns nothing.
 */
package com.braredor.ui.main.home.parent;

import app.navigation.HomeParentCoordinator;

import dagger.MembersInjector;

public abstract class HomeParentInjector implements MembersInjector {
    public static void injectFragmentField(HomeParentFragment homeParentFragment, HomeParentCoordinator homeParentCoordinator) {
        homeParentFragment.coordinator = homeParentCoordinator;
    }
}
