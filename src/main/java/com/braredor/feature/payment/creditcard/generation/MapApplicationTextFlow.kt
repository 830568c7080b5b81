/*
 * Wraps a flow of nullable ErrorType values into a flow of their descriptions, one per element,
 * through MapApplicationTextCollector.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class MapApplicationTextFlow(private val flow: Flow<*>, private val viewModel: CreditCardGenerationViewModel3): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MapApplicationTextCollector(collector as FlowCollector<Any?>, viewModel))
    }

}
