/*
 * Wraps an upstream flow so that each collector sees only success values, because collecting it
 * runs the upstream and routes every item through a ClientItemCollector.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClientItemFlow(
    private val upstream: Flow<DataStore2<*>>
) : Flow<DataStore2<*>> {
    override suspend fun collect(collector: FlowCollector<DataStore2<*>>) {
        upstream.collect(
            ClientItemCollector(
                collector = collector
            )
        )
    }
}
