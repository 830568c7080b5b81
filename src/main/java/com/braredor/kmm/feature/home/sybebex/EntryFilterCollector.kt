/*
 * Wraps a downstream collector and passes on only the values for which DataResource.isActionable
 * returns true. All other values are dropped without notice.
 */
package com.braredor.kmm.feature.home.sybebex

import app.fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

class EntryFilterCollector(private val collector: FlowCollector<DataResource>) : FlowCollector<DataResource> {
    override suspend fun emit(value: DataResource) {
        if (DataResource.isActionable(value)) {
            collector.emit(value)
        }
    }
}
