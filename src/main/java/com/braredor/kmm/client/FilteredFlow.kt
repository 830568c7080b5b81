/*
 * Wraps an Int flow and passes on only values above zero, so zero and negative values never reach
 * the collector.
 */
package com.braredor.kmm.client

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(
    private val flow: Flow<Int>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect {
            if (it > 0) {
                collector.emit(it)
            }
        }
    }
}
