/*
 * Filters card config values through the formatter, so that a value the formatter can format
 * becomes null while an unformattable value passes through unchanged.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.data.config.CardConfig
import kotlinx.coroutines.flow.FlowCollector

class NullifiedCardCollector(
    private val collector: FlowCollector<CardConfig.ConfigValue?>,
    private val contract: CreditCardContract
) : FlowCollector<CardConfig.ConfigValue?> {
    override suspend fun emit(value: CardConfig.ConfigValue?) {
        // Passes the value on only when the formatter yields nothing for it
        val nullifiedCard: CardConfig.ConfigValue? = if (
            contract.cardNumberFormatter.format(value) != null
        ) null else value
        // Emits exactly once per input, null or not, so downstream sees as many values as the
        // source sends.
        collector.emit(nullifiedCard)
    }
}
