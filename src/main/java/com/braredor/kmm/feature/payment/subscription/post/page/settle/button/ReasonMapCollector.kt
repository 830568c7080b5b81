/*
 * Maps each plan to its stripeId, forwarding null when the plan itself is null.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import kotlinx.coroutines.flow.FlowCollector
import app.model.Plan

class ReasonMapCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<Plan?> {
    override suspend fun emit(value: Plan?) {
        downstream.emit(value?.stripeId)
    }
}
