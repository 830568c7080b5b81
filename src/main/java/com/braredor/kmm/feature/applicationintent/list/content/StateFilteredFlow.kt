/*
 * Wraps a flow of store triples so that collectors see only triples in which none of the three
 * stores is still loading, using a new StateFilterCollector for each collection.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateFilteredFlow(
    private val source: Flow<Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>>>
) : Flow<Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>>> {

    override suspend fun collect(collector: FlowCollector<Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>>>) {
        source.collect(StateFilterCollector(collector))
    }
}
