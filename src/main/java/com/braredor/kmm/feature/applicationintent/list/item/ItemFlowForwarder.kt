/*
 * Wraps a flow of DataStore2 items as a Boolean flow; each collect collects the source again
 * through a new ItemFlowMapperCollector, emitting false per item.
 */
package com.braredor.kmm.feature.applicationintent.list.item

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemFlowForwarder(
    private val source: Flow<DataStore2<*>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ItemFlowMapperCollector(collector))
    }
}
