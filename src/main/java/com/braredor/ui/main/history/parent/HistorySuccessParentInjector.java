package com.braredor.ui.main.history.parent;

import app.navigation.HistoryCoordinator;

import dagger.MembersInjector;

public abstract class HistorySuccessParentInjector implements MembersInjector {
    /**
     * Assigns the coordinator directly; a null argument is stored as is.
     */
    public static void injectFragmentField(HistorySuccessParentFragment historySuccessParentFragment, HistoryCoordinator historyCoordinator) {
        historySuccessParentFragment.coordinator = historyCoordinator;
    }
}
