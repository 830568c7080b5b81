/*
 * Exposes, as a flow of Any, the delete params that MapCardConfigCollector builds for each
 * upstream state.
 */
package com.braredor.feature.payment.creditcard.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class MapCardConfigFlow(private val flow: Flow<*>): Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(MapCardConfigCollector(collector as FlowCollector<Any?>))
    }

}
