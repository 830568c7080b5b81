package com.braredor.kmm.feature.payment.common.creditcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that collects a list of strings (individual parts of a name) 
 * and transforms it into a single joined string.
 */
class JoinedNameFlow(
    private val source: Flow<List<String?>>
) : Flow<String> {

    /**
     * Each collection starts a fresh collection of source.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(JoinedNameCollector(collector))
    }
}
