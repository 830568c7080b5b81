/*
 * Maps each discount to its code, forwarding null when the discount itself is null.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import kotlinx.coroutines.flow.FlowCollector
import model.Discount

class CodeMapCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<Discount?> {
    override suspend fun emit(value: Discount?) {
        downstream.emit(value?.code)
    }
}
