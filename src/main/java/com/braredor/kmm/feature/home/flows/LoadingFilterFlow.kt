package com.braredor.kmm.feature.home.flows

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Discard every LOADING status from a flow sequence
 */
class LoadingFilterFlow(private val flow: Flow<DataResource>) : Flow<DataResource> {

    /**
     * Each collect call wraps the caller's collector and collects the upstream again, so every
     * collector sees the same filtered sequence.
     */
    override suspend fun collect(collector: FlowCollector<DataResource>) {
        flow.collect(LoadingFilterCollector(collector))
    }
}
