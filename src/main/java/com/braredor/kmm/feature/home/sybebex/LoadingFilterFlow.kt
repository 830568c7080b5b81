/*
 * Flow that sends its source through a LoadingFilterCollector, so only the DataStore values it
 * accepts reach collectors.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingFilterFlow(private val source: Flow<DataStore>) : Flow<DataStore> {
    override suspend fun collect(collector: FlowCollector<DataStore>) {
        source.collect(LoadingFilterCollector(collector))
    }
}
