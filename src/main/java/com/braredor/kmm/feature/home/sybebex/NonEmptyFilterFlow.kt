/*
 * Flow that sends its source through a NonEmptyFilterCollector, so only the values that collector
 * accepts reach collectors.
 */
package com.braredor.kmm.feature.home.sybebex

import com.braredor.kmm.ui.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyFilterFlow(private val source: Flow<DataStore>): Flow<DataStore> {
    override suspend fun collect(collector: FlowCollector<DataStore>) {
        source.collect(NonEmptyFilterCollector(collector))
    }
}
