package com.braredor.di

import com.braredor.ui.payment.holidaypuntual.PaymentHolidayPunctualActivity

// The legacy screen's injection, beside the component so that the component builds without it.
fun AppComponent.inject(activity: PaymentHolidayPunctualActivity) = with(this as ScreenComponent) {
    activity.mViewModelFactory = viewModelFactory
}
