/*
 * Sets a HistorySuccessParentFragment's coordinator field to the given ListListener, and the
 * static setter needs no instance of this abstract class.
 */
package com.braredor.ui.main.history.parent;

import app.navigation.ListListener;

import dagger.MembersInjector;

public abstract class HistorySuccessParentInjector implements MembersInjector {
    public static void injectFragmentField(HistorySuccessParentFragment historySuccessParentFragment, ListListener historyCoordinator) {
        historySuccessParentFragment.coordinator = historyCoordinator;
    }
}
