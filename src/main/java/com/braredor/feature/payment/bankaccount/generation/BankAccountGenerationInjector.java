/*
 * Writes into a BankAccountGenerationActivity: injectPresenter puts a ShareListener in
 * coordinator, and injectViewModelFactory puts a ViewModelProvider.Factory in mViewModelFactory.
 * The two calls touch different fields and can run in either order.
 */
package com.braredor.feature.payment.bankaccount.generation;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import app.navigation.ShareListener;

public abstract class BankAccountGenerationInjector implements MembersInjector {
    public static void injectPresenter(BankAccountGenerationActivity obj, ShareListener shareListener) {
        obj.coordinator = shareListener;
    }

    public static void injectViewModelFactory(BankAccountGenerationActivity obj, ViewModelProvider.Factory viewModelFactory) {
        obj.mViewModelFactory = viewModelFactory;
    }
}
