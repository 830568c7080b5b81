package com.braredor.ui.payment.recurrent;

import app.navigation.StopListener;

import v80.b_2;

public abstract class PaymentPaListRecurrentInjector implements b_2 {
    /**
     * Stores the StopListener as the fragment's coordinator, null included.
     */
    public static void injectCoordinator(PaymentPAListRecurrentFragment paymentPAListRecurrentFragment, StopListener stopListener) {
        paymentPAListRecurrentFragment.coordinator = stopListener;
    }
}
