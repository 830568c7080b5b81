package com.braredor.ui.subscription.renewal;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.ActivityResultActions;

import inject.Injector;

public abstract class SubscriptionRenewalActivityMembersInjector implements Injector {
    /**
     * The method name says config, but the value is stored in the coordinator field of the
     * activity.
     */
    public static void injectRenewalConfig(SubscriptionRenewalActivity subscriptionRenewalActivity, ActivityResultActions activityResultActions) {
        subscriptionRenewalActivity.coordinator = activityResultActions;
    }

    public static void injectViewModelFactory(SubscriptionRenewalActivity subscriptionRenewalActivity, ViewModelProvider.Factory factory) {
        subscriptionRenewalActivity.mViewModelFactory = factory;
    }
}
