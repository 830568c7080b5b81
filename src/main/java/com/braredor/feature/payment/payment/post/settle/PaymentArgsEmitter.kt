package com.braredor.feature.payment.payment.post.settle

import android.os.Bundle
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.getPaymentIntentId
import kotlinx.coroutines.CoroutineScope

internal class PaymentArgsEmitter(
    private val bundle: Bundle,
    private val fragment: PaymentPostSettleFragment
) {
    /**
     * When the bundle holds a payment intent id, only the result flow gets it. Otherwise the
     * sybebex id is emitted, or 0 when absent.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val paymentIntentId = bundle.getPaymentIntentId()
        if (paymentIntentId != null) {
            fragment.readResultFlow.emit(paymentIntentId)
        } else {
            fragment.readUpdateFlow.emit(bundle.getSybebexId() ?: 0)
        }
    }
}
