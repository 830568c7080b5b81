package com.braredor.di

import app.di20.PaymentComponentHolder
import com.braredor.ui.payment.PaymentFragment

// The legacy screen's injection, beside the component so that the component builds without it: the
// payment component gives its view model factory and coordinator.
fun AppComponent.inject(fragment: PaymentFragment) = with(this as ScreenComponent) {
    PaymentComponentHolder.getComponent(fragment.requireContext()).inject(fragment)
    fragment.mRemoteConfig = app.remoteSyncClient
}
