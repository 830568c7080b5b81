/*
 * Single static helper that stores a ViewModel factory in a SubscriptionSuccessDialog's
 * mViewModelFactory field, replacing any previous value without checks.
 */
package com.braredor.ui.subscription;

import androidx.lifecycle.ViewModelProvider;

import inject.Injector;

public abstract class SubscriptionSuccessDialogMembersInjector implements Injector {
    public static void injectViewModelFactory(SubscriptionSuccessDialog subscriptionSuccessDialog, ViewModelProvider.Factory factory) {
        subscriptionSuccessDialog.mViewModelFactory = factory;
    }
}
