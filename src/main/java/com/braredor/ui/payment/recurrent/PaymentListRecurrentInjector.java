package com.braredor.ui.payment.recurrent;

import androidx.lifecycle.l1_2;

import v80.b_2;

public abstract class PaymentListRecurrentInjector implements b_2 {
    /**
     * Replaces the fragment's factory; a null argument is stored unchanged.
     */
    public static void injectFragmentField(PaymentListRecurrentFragment paymentListRecurrentFragment, l1_2.b_2 factory) {
        paymentListRecurrentFragment.viewModelFactory = factory;
    }
}
