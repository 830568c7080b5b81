/*
 * Static helpers that place a SubscriptionResultActions navigator and a ViewModel factory into
 * fields of a SubscriptionRenewalActivity by direct assignment.
 */
package com.braredor.ui.subscription.renewal;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.SubscriptionResultActions;

import inject.Injector;

public abstract class SubscriptionRenewalActivityMembersInjector implements Injector {
    /**
     * The navigator is stored in the activity's coordinator field, replacing any earlier one.
     */
    public static void injectNavigator(SubscriptionRenewalActivity subscriptionRenewalActivity, SubscriptionResultActions navigator) {
        subscriptionRenewalActivity.coordinator = navigator;
    }

    public static void injectViewModelFactory(SubscriptionRenewalActivity subscriptionRenewalActivity, ViewModelProvider.Factory factory) {
        subscriptionRenewalActivity.mViewModelFactory = factory;
    }
}
