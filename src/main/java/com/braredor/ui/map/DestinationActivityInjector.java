/*
 * Stores the supplied ViewModelProvider.Factory in a DestinationActivity's mViewModelFactory field
 * through one static setter with no other effect.
 */
package com.braredor.ui.map;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class DestinationActivityInjector implements MembersInjector {
    public static void injectActivityField(DestinationActivity destinationActivity, ViewModelProvider.Factory factory) {
        destinationActivity.mViewModelFactory = factory;
    }
}
