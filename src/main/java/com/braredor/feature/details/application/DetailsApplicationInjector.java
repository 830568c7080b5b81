/*
 * Sets two fields on a DetailsApplicationActivity: injectPresenter stores an ExtendedBaseListener
 * as coordinator, and injectViewModelFactory stores a ViewModelProvider.Factory as
 * mViewModelFactory. The methods are independent, so their calling order does not matter.
 */
package com.braredor.feature.details.application;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import app.navigation.ExtendedBaseListener;

public abstract class DetailsApplicationInjector implements MembersInjector {
    public static void injectPresenter(DetailsApplicationActivity obj, ExtendedBaseListener extendedBaseListener) {
        obj.coordinator = extendedBaseListener;
    }

    public static void injectViewModelFactory(DetailsApplicationActivity obj, ViewModelProvider.Factory viewModelFactory) {
        obj.mViewModelFactory = viewModelFactory;
    }
}
