/*
 * Passes a triple of stores downstream only once all three have left the loading status, and drops
 * every emission before that.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class StateFilterCollector(
    private val collector: FlowCollector<Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>>>
) : FlowCollector<Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>>> {

    override suspend fun emit(value: Triple<DataStore2<*>, DataStore2<*>, DataStore2<*>>) {
        val firstSettled = value.first.status != DataStatus.LoadingStatus
        val secondSettled = value.second.status != DataStatus.LoadingStatus
        val thirdSettled = value.third.status != DataStatus.LoadingStatus
        // A triple with statuses Success, Loading and Error is dropped, while Success, Error and
        // Success is forwarded.
        if (firstSettled && secondSettled && thirdSettled) {
            collector.emit(value)
        }
    }
}
