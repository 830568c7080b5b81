package com.braredor.data.model.core

import app.model.PaymentIntent
import app.model.Sybebex

/** The referral lists' availability under the legacy payment page's package. */
typealias UserAvailability = com.braredor.domain.model.user.UserAvailability

/** The sybebex's current charge: its last payment intent. */
fun currentCharge(sybebex: Sybebex): PaymentIntent? = sybebex.lastPaymentIntent
