/*
 * Flow wrapper that routes each collection of the card config source through
 * NullifiedCardCollector, so downstream receives null for formattable values and the original
 * value otherwise.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.data.config.CardConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullifiedCardFlow(
    private val flow: Flow<CardConfig.ConfigValue?>,
    private val contract: CreditCardContract
) : Flow<CardConfig.ConfigValue?> {
    override suspend fun collect(collector: FlowCollector<CardConfig.ConfigValue?>) {
        flow.collect(NullifiedCardCollector(collector, contract))
    }
}
