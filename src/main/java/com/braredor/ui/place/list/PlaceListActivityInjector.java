/*
 * Stores a ViewModelProvider.Factory in a PlaceListActivity's mViewModelFactory field through one
 * static setter with no other effect.
 */
package com.braredor.ui.place.list;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class PlaceListActivityInjector implements MembersInjector {
    public static void injectActivityField(PlaceListActivity placeListActivity, ViewModelProvider.Factory factory) {
        placeListActivity.mViewModelFactory = factory;
    }
}
