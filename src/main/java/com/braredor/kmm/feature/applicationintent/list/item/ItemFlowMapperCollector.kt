/*
 * Bridges a DataStore2 collector to a Boolean collector, which ItemFlowForwarder and
 * ItemFlowMapper use when collecting their source flows.
 */
package com.braredor.kmm.feature.applicationintent.list.item

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class ItemFlowMapperCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<DataStore2<*>> {
    // Every incoming item is mapped to false.
    override suspend fun emit(value: DataStore2<*>) {
        downstream.emit(false)
    }
}
