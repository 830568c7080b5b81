package com.braredor.feature.payment.subscription.post.page.plan.page.payment

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.subscription.post.page.plan.page.payment.PaymentSource
import com.braredor.kmm.feature.payment.subscription.post.page.plan.page.payment.WordingProvider

/**
 * Holds no state besides the injected WordingProvider, which it hands to PaymentSource.
 */
class PaymentViewModel(
    private val paymentFactory: WordingProvider
) : ViewModel(), PaymentSource {

    override val wordingProvider: WordingProvider get() {
        return paymentFactory
    }
}
