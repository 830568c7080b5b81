/*
 * Puts the given ViewModelProvider.Factory into a PaymentListRecurrentFragment's mViewModelFactory
 * field, overwriting whatever was there before.
 */
package com.braredor.ui.payment.recurrent;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class PaymentListRecurrentInjector implements MembersInjector {
    public static void injectFragmentField(PaymentListRecurrentFragment paymentListRecurrentFragment, ViewModelProvider.Factory factory) {
        paymentListRecurrentFragment.mViewModelFactory = factory;
    }
}
