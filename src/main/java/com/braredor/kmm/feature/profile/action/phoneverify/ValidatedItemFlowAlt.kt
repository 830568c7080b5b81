/*
 * Works like ValidatedItemFlow, but routes upstream items through ValidatedItemCollectorAlt, which
 * applies the same success-or-error check before anything reaches the collector.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidatedItemFlowAlt(
    private val upstream: Flow<DataStore2<*>>
): Flow<DataStore2<*>>{
    override suspend fun collect(collector: FlowCollector<DataStore2<*>>) {
        upstream.collect(
            ValidatedItemCollectorAlt(
                collector = collector
            )
        )
    }
}
