package com.braredor.feature.payment.bankaccount.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect call collects the upstream flow again, and every value passes through a
 * StringWrapCollector.
 */
class MappedFlowCollector(private val flow: Flow<Any>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringWrapCollector(collector))
    }
}
