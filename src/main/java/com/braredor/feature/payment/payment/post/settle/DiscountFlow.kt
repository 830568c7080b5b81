/*
 * Exposes only the card-create parameters of a config-value flow by filtering each collection
 * through DiscountFilter.
 */
package com.braredor.feature.payment.payment.post.settle

import com.braredor.kmm.data.config.CardConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DiscountFlow(
    private val upstream: Flow<CardConfig.ConfigValue>
) : Flow<CardConfig.CardCreateParams> {

    override suspend fun collect(collector: FlowCollector<CardConfig.CardCreateParams>) {
        // Upstream order is kept, and with no matching values this flow ends empty when upstream
        // ends.
        upstream.collect(DiscountFilter(collector))
    }
}
