/*
 * Turns request params into a Boolean flow that emits true for each params value, null included,
 * without reading it.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import com.braredor.kmm.data.config.RepositoryConfigDefaults
import kotlinx.coroutines.flow.FlowCollector

class CardSelectionCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams?> {
    override suspend fun emit(value: RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams?) {
        downstream.emit(true)
    }
}
