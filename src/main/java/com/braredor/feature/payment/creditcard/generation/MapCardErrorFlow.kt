/*
 * Wraps a flow of card states so that each state reaches the UIStatus collector as its brand,
 * through MapCardErrorCollector.
 */
package com.braredor.feature.payment.creditcard.generation

import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class MapCardErrorFlow(private val flow: Flow<*>): Flow<UIStatus> {

    override suspend fun collect(collector: FlowCollector<UIStatus>) {
        flow.collect(MapCardErrorCollector(collector as FlowCollector<Any?>))
    }

}
