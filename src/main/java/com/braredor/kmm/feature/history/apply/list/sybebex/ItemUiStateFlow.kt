/*
 * Converts each fetch result into a DataStore2 for the UI, one output per input with nothing
 * filtered; ItemUiStateFlow collects the source again per collect and ItemUiStateCollector does
 * the mapping inline, so each emission runs in the collecting coroutine.
 */
package com.braredor.kmm.feature.history.apply.list.sybebex

import app.fetch.DataResource
import app.fetch.DataResource.Companion.toUiStatus
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ItemUiStateFlow(
    private val source: Flow<DataResource>,
) : Flow<DataStore2<*>> {

    override suspend fun collect(collector: FlowCollector<DataStore2<*>>) {
        source.collect(ItemUiStateCollector(collector))
    }

    class ItemUiStateCollector(
        private val downstream: FlowCollector<DataStore2<*>>,
    ) : FlowCollector<DataResource> {

        override suspend fun emit(value: DataResource) {
            downstream.emit(
                DataStore2(
                    data = value.data,
                    status = value.status.toUiStatus(),
                    error = value.error?.type,
                    request = value.request,
                )
            )
        }
    }
}
