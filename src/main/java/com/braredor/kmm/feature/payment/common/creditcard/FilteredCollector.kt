/*
 * Wraps a collector and forwards only GateKeeper values whose isUserInteraction is true, dropping
 * all others without any signal.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.FlowCollector

class FilteredCollector(
    private val collector: FlowCollector<GateKeeper>,
) : FlowCollector<GateKeeper> {
    override suspend fun emit(value: GateKeeper) {
        if (value.isUserInteraction) collector.emit(value)
    }
}
