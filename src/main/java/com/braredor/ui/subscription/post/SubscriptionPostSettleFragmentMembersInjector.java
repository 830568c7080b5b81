/*
 * Static helpers that write a coordinator, a ViewModel factory and a payment manager straight into
 * fields of a SubscriptionPostSettleFragment; each call overwrites its field and stores null
 * unchecked.
 */
package com.braredor.ui.subscription.post;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.manager.StripePaymentManager;

import coordinator.SubscriptionPostCoordinator;

import inject.Injector;

public abstract class SubscriptionPostSettleFragmentMembersInjector implements Injector {
    /**
     * The SubscriptionPostCoordinator argument, named viewActions, goes into the coordinator
     * field.
     */
    public static void injectSettlementConfig(SubscriptionPostSettleFragment subscriptionPostSettleFragment, SubscriptionPostCoordinator viewActions) {
        subscriptionPostSettleFragment.coordinator = viewActions;
    }

    public static void injectViewModelFactory(SubscriptionPostSettleFragment subscriptionPostSettleFragment, ViewModelProvider.Factory factory) {
        subscriptionPostSettleFragment.mViewModelFactory = factory;
    }

    /**
     * Stores the StripePaymentManager in the field named analyticsTracker.
     */
    public static void injectManager(SubscriptionPostSettleFragment subscriptionPostSettleFragment, StripePaymentManager stripePaymentManager) {
        subscriptionPostSettleFragment.analyticsTracker = stripePaymentManager;
    }
}
