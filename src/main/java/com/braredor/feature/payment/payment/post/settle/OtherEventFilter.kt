/*
 * This is the downstream half of OtherEventFlow. It narrows config values to card-update
 * parameters for a typed collector.
 */
package com.braredor.feature.payment.payment.post.settle

import com.braredor.kmm.data.config.CardConfig
import kotlinx.coroutines.flow.FlowCollector

// Forwards only card-update values, dropping every other config value.
internal class OtherEventFilter(private val collector: FlowCollector<CardConfig.CardUpdateParams>) :
    FlowCollector<CardConfig.ConfigValue> {

    /**
     * The as? cast gives null for other subtypes, so let skips them and no exception is thrown.
     */
    override suspend fun emit(value: CardConfig.ConfigValue) {
        (value as? CardConfig.CardUpdateParams)?.let { collector.emit(it) }
    }
}
