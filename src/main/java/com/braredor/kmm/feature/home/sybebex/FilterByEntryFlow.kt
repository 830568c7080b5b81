/*
 * Flow that sends its source through an EntryFilterCollector, so collectors see only the values
 * that collector lets through.
 */
package com.braredor.kmm.feature.home.sybebex

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterByEntryFlow(private val source: Flow<DataResource>): Flow<DataResource> {
    override suspend fun collect(collector: FlowCollector<DataResource>) {
        source.collect(EntryFilterCollector(collector))
    }
}
