package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.FlowCollector

/** Emits false for every status it receives. */
class CardErrorFalseCollector(private val collector: FlowCollector<Any?>): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The value is ignored; only the count and timing of emissions matter.
        collector.emit(false)
    }

}
