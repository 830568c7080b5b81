/*
 * Passes each DataResource on to the wrapped downstream collector only when DataResource.isGated
 * returns true; other values are dropped without emitting.
 */
package com.braredor.kmm.util

import app.fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

class ActionGateCollector(private val downstream: FlowCollector<DataResource>) : FlowCollector<DataResource> {
    override suspend fun emit(value: DataResource) {
        if (DataResource.isGated(value)) {
            downstream.emit(value)
        }
    }
}
