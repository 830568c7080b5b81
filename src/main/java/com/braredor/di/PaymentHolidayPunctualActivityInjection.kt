package com.braredor.di

import app.di20.PaymentComponentHolder
import com.braredor.ui.payment.holidaypuntual.PaymentHolidayPunctualActivity

// The legacy screen's injection, beside the component so that the component builds without it: the
// payment component gives its view model factory and coordinator.
fun AppComponent.inject(activity: PaymentHolidayPunctualActivity) = PaymentComponentHolder.getComponent(activity).inject(activity)
