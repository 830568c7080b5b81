/*
 * Converts a Flow of String into a Flow of Unit, signalling each upstream emission without its
 * text.
 */
package com.braredor.feature.payment.bankaccount.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstStringFlow(private val flow: Flow<String>) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect call wraps the downstream collector in a new FirstStringFlowCollector.
        flow.collect(FirstStringFlowCollector(collector))
    }
}
