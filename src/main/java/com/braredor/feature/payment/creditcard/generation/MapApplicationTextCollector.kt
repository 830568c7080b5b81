/*
 * Maps each nullable ErrorType element to its described text, using the view model's Application,
 * for MapApplicationTextFlow.
 */
package com.braredor.feature.payment.creditcard.generation

import app.errors.ErrorType
import app.state.describe
import kotlinx.coroutines.flow.FlowCollector

class MapApplicationTextCollector(private val collector: FlowCollector<Any?>,
                                  private val viewModel: CreditCardGenerationViewModel3): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null error goes through the safe call and reaches the collector as null text.
        collector.emit((value as ErrorType?)?.describe(viewModel.getApplication<android.app.Application>()))
    }

}
