/*
 * Assigns a StopListener to a PaymentPAListRecurrentFragment's coordinator field through a single
 * static method with no other effect.
 */
package com.braredor.ui.payment.recurrent;

import app.navigation.StopListener;

import dagger.MembersInjector;

public abstract class PaymentPaListRecurrentInjector implements MembersInjector {
    public static void injectCoordinator(PaymentPAListRecurrentFragment paymentPAListRecurrentFragment, StopListener stopListener) {
        paymentPAListRecurrentFragment.coordinator = stopListener;
    }
}
