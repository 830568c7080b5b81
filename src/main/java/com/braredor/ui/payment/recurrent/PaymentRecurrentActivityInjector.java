/*
 * Sets the two dependencies a PaymentRecurrentActivity receives: a PaymentCoordinator into its
 * coordinator field and a ViewModelProvider.Factory into mViewModelFactory. Each static setter
 * writes one field and nothing else, so call order does not matter.
 */
package com.braredor.ui.payment.recurrent;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.PaymentCoordinator;

import dagger.MembersInjector;

public abstract class PaymentRecurrentActivityInjector implements MembersInjector {
    public static void injectCoordinator(PaymentRecurrentActivity paymentRecurrentActivity, PaymentCoordinator paymentCoordinator) {
        paymentRecurrentActivity.coordinator = paymentCoordinator;
    }

    public static void injectViewModelFactory(PaymentRecurrentActivity paymentRecurrentActivity, ViewModelProvider.Factory factory) {
        paymentRecurrentActivity.mViewModelFactory = factory;
    }
}
