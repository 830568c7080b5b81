/*
 * Projects a GateKeeper flow onto its values, collecting upstream through a new ValueCollectorAlt
 * each time collect is called.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueFlowAlt(private val flow: Flow<GateKeeper>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(ValueCollectorAlt(collector))
    }
}
