/*
 * Presents a DataStore2 flow as a Boolean flow: each collect collects the source once through a
 * new ItemFlowTransformerCollector, giving one false per item.
 */
package com.braredor.kmm.feature.applicationintent.list.item

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemFlowTransformer(
    private val source: Flow<DataStore2<*>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ItemFlowTransformerCollector(collector))
    }
}
