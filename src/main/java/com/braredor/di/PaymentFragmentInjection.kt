package com.braredor.di

import com.braredor.ui.payment.PaymentFragment

// The legacy screen's injection, beside the component so that the component builds without it.
fun AppComponent.inject(fragment: PaymentFragment) = with(this as ScreenComponent) {
    fragment.mViewModelFactory = viewModelFactory
    fragment.mRemoteConfig = app.remoteSyncClient
}
