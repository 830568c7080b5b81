package com.braredor.ui.main.history.parent;

import app.navigation.HistoryCoordinator;

import v80.b_2;

public abstract class HistoryFailedParentInjector implements b_2 {
    /**
     * Assigns the coordinator directly; a null argument is stored as is.
     */
    public static void injectFragmentField(HistoryFailedParentFragment historyFailedParentFragment, HistoryCoordinator historyCoordinator) {
        historyFailedParentFragment.coordinator = historyCoordinator;
    }
}
