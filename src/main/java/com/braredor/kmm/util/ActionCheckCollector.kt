/*
 * Wraps a downstream collector and forwards only those DataResource values that
 * DataResource.isActionable accepts, silently dropping every other value.
 */
package com.braredor.kmm.util

import app.fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

class ActionCheckCollector(private val downstream: FlowCollector<DataResource>) : FlowCollector<DataResource> {
    override suspend fun emit(value: DataResource) {
        if (DataResource.isActionable(value)) {
            downstream.emit(value)
        }
    }
}
