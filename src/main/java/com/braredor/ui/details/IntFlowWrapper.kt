/*
 * Maps an upstream flow of numbers into Unit signals by collecting it through IntFlowCollector.
 */
package com.braredor.ui.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntFlowWrapper(val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(IntFlowCollector(collector))
    }
}
