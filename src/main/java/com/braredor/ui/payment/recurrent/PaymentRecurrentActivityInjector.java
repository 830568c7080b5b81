package com.braredor.ui.payment.recurrent;

import androidx.lifecycle.l1_2;

import app.navigation.PaymentCoordinator;

import v80.b_2;

/**
 * Two independent setters; each overwrites one activity field, null included, in any order.
 */
public abstract class PaymentRecurrentActivityInjector implements b_2 {
    public static void injectCoordinator(PaymentRecurrentActivity paymentRecurrentActivity, PaymentCoordinator paymentCoordinator) {
        paymentRecurrentActivity.coordinator = paymentCoordinator;
    }

    public static void injectViewModelFactory(PaymentRecurrentActivity paymentRecurrentActivity, l1_2.b_2 factory) {
        paymentRecurrentActivity.viewModelFactory = factory;
    }
}
