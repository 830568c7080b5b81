package com.braredor.ui.place.list;

import androidx.lifecycle.l1_2;

import v80.b_2;

public abstract class PlaceListActivityInjector implements b_2 {
    /**
     * Replaces the activity's factory; a null argument is stored unchanged.
     */
    public static void injectActivityField(PlaceListActivity placeListActivity, l1_2.b_2 factory) {
        placeListActivity.viewModelFactory = factory;
    }
}
