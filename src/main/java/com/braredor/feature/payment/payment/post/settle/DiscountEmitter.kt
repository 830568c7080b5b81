/*
 * Sends one fixed Discount into the fragment's error flow.
 */
package com.braredor.feature.payment.payment.post.settle

import model.Discount
import kotlinx.coroutines.CoroutineScope

internal class DiscountEmitter(
    private val fragment: PaymentPostSettleFragment,
    private val discount: Discount
) {
    /**
     * As a CoroutineScope extension, it can only be called with a scope in context.
     */
    suspend fun CoroutineScope.emitDiscount() {
        fragment.readErrorFlow().emit(discount)
    }
}
