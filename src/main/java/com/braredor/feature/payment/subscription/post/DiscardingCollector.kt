/*
 * Forwards the currency of the first Plan in each emitted list to the String collector; a null
 * value, an empty list or a null currency emits nothing.
 */
package com.braredor.feature.payment.subscription.post

import app.model.Plan
import kotlinx.coroutines.flow.FlowCollector

internal class DiscardingCollector(private val downstream: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        ((value as List<*>?)?.getOrNull(0) as Plan?)?.currency?.let {
            downstream.emit(it)
        }
    }
}
