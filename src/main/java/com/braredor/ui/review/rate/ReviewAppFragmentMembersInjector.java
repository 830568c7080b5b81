/*
 * Static helpers that assign a launcher and a ViewModel factory directly to fields of a
 * ReviewAppFragment, storing null unchecked.
 */
package com.braredor.ui.review.rate;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.MailRoleLauncher;

import inject.Injector;

public abstract class ReviewAppFragmentMembersInjector implements Injector {
    /**
     * Stores the MailRoleLauncher in the fragment's coordinator field.
     */
    public static void injectConfig(ReviewAppFragment reviewAppFragment, MailRoleLauncher mailRoleLauncher) {
        reviewAppFragment.coordinator = mailRoleLauncher;
    }

    public static void injectViewModelFactory(ReviewAppFragment reviewAppFragment, ViewModelProvider.Factory factory) {
        reviewAppFragment.mViewModelFactory = factory;
    }
}
