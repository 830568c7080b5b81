package com.braredor.ui.map;

import androidx.lifecycle.l1_2;

import v80.b_2;

public abstract class DestinationActivityInjector implements b_2 {
    /**
     * Replaces the activity's factory; a null argument is stored unchanged.
     */
    public static void injectActivityField(DestinationActivity destinationActivity, l1_2.b_2 factory) {
        destinationActivity.viewModelFactory = factory;
    }
}
