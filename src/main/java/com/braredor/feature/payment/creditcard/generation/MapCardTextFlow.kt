/*
 * Turns a flow of nullable card details into a flow of formatted strings, one per element, through
 * MapCardTextCollector and the given view model.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class MapCardTextFlow(private val flow: Flow<*>, private val viewModel: CreditCardGenerationViewModel3): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MapCardTextCollector(collector as FlowCollector<Any?>, viewModel))
    }

}
