/*
 * Emits a GateKeeper to the downstream collector only when isUserInteraction is true, dropping
 * every value where it is false.
 */
package com.braredor.feature.payment.creditcard.generation

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.FlowCollector

class FilteredCollector(private val downstream: FlowCollector<GateKeeper>) :
    FlowCollector<GateKeeper> {
    override suspend fun emit(value: GateKeeper) {
        if (value.isUserInteraction) downstream.emit(value)
    }
}
