package com.braredor.kmm.data.config

import app.expand.Expand
import kotlinx.parcelize.Parcelize

/** The payment jobs' requests; neither asks for an expand. */
object PaymentActionRepositoryConfig {

    @Parcelize
    data class PostCashParams(val sybebexId: Int, val currency: String, val amount: Int) : ConfigEntry {
        override val value: Expand? get() = null
    }

    @Parcelize
    data class CancelParams(val paymentIntentId: Int, val stripeId: String) : ConfigEntry {
        override val value: Expand? get() = null
    }
}
