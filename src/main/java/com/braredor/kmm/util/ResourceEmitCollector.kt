package com.braredor.kmm.util

import app.fetch.DataResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits null for every resource it receives.
 */
class ResourceEmitCollector<T>(private val collector: FlowCollector<T?>) : FlowCollector<DataResource> {

    /**
     * Only the arrival of a resource is signalled; its status and content are ignored.
     */
    override suspend fun emit(value: DataResource) {
        collector.emit(null)
    }
}
