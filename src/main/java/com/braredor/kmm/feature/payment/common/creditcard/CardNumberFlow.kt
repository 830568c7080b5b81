/*
 * Wraps a flow of card config values so that collecting it yields formatted card number strings
 * through CardNumberCollector.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.data.config.CardConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardNumberFlow(
    private val flow: Flow<CardConfig.ConfigValue?>,
    private val contract: CreditCardContract
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Nothing runs until collect is called, and each collection collects the source again.
        flow.collect(CardNumberCollector(collector, contract))
    }
}
