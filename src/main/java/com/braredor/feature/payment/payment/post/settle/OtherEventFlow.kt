/*
 * Exposes only the card-update parameters of a config-value flow by filtering each collection
 * through OtherEventFilter.
 */
package com.braredor.feature.payment.payment.post.settle

import com.braredor.kmm.data.config.CardConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OtherEventFlow(
    private val upstream: Flow<CardConfig.ConfigValue>
) : Flow<CardConfig.CardUpdateParams> {
    override suspend fun collect(collector: FlowCollector<CardConfig.CardUpdateParams>) {
        // Upstream order is kept, and with no matching values this flow ends empty when upstream
        // ends.
        upstream.collect(OtherEventFilter(collector))
    }
}
