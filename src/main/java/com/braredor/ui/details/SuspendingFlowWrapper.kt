/*
 * Collects an upstream flow of hide parameters through WrappingFlowCollector, so downstream sees
 * only Unit signals.
 */
package com.braredor.ui.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuspendingFlowWrapper(val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(WrappingFlowCollector(collector))
    }
}
