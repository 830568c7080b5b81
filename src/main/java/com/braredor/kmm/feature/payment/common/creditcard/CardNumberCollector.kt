/*
 * Formats each incoming card config value with the contract's card number formatter and forwards
 * the result, null included.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.data.config.CardConfig
import kotlinx.coroutines.flow.FlowCollector

class CardNumberCollector(
    private val collector: FlowCollector<String?>,
    private val contract: CreditCardContract
) : FlowCollector<CardConfig.ConfigValue?> {
    override suspend fun emit(value: CardConfig.ConfigValue?) {
        // Formatting runs per emission, before the downstream emit suspends.
        val result = contract.cardNumberFormatter.format(value)
        collector.emit(result)
    }
}
