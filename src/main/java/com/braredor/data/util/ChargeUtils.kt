package com.braredor.data.util

import app.model.PaymentIntent

/** A charge that is not paid yet. */
fun isChargeable(charge: PaymentIntent): Boolean = charge.status != "succeeded"
