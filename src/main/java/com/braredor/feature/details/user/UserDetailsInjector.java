/*
 * Assigns two fields of a DetailsUserActivity: an ActivityResultCoordinator to coordinator via
 * injectPresenter, and a ViewModelProvider.Factory to mViewModelFactory via
 * injectViewModelFactory. Neither depends on the other having run.
 */
package com.braredor.feature.details.user;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import app.navigation.ActivityResultCoordinator;

public abstract class UserDetailsInjector implements MembersInjector {
    public static void injectPresenter(DetailsUserActivity obj, ActivityResultCoordinator activityResultCoordinator) {
        obj.coordinator = activityResultCoordinator;
    }

    public static void injectViewModelFactory(DetailsUserActivity obj, ViewModelProvider.Factory viewModelFactory) {
        obj.mViewModelFactory = viewModelFactory;
    }
}
