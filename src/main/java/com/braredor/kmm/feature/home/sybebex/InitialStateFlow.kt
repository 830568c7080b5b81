/*
 * Turns any upstream flow into a flow of placeholder data stores. Each collect call starts its own
 * upstream collection through a private collector, and upstream errors reach the caller unchanged.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits a loading state with empty data for every upstream value.
private class InitialStateFlow(private val upstream: Flow<Any?>) : Flow<DataStore2<*>> {
    override suspend fun collect(collector: FlowCollector<DataStore2<*>>) {
        upstream.collect(InitialStateCollector(collector))
    }

    private class InitialStateCollector(private val collector: FlowCollector<DataStore2<*>>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The upstream value is ignored, so only the number and timing of emissions matter:
            // three upstream values give three identical loading stores.
            collector.emit(
                DataStore2(
                    data = emptyMap<Any?, Any?>(),
                    status = DataStatus.LoadingStatus,
                    error = null,
                    request = InitRequest,
                )
            )
        }
    }
}
