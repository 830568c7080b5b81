/*
 * Maps a GateKeeper flow to its values by collecting upstream through a new TextValueCollector on
 * every collect call.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextValueFlow(private val flow: Flow<GateKeeper>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(TextValueCollector(collector))
    }
}
