/*
 * Formats each nullable Channel.CardDetails element into text with the view model's stripeClient
 * and forwards that text downstream.
 */
package com.braredor.feature.payment.creditcard.generation

import com.braredor.kmm.data.config.Channel
import kotlinx.coroutines.flow.FlowCollector

class MapCardTextCollector(private val collector: FlowCollector<Any?>,
                           private val viewModel: CreditCardGenerationViewModel3): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(viewModel.stripeClient.format(value as Channel.CardDetails?))
    }
}
