/*
 * Forwards each incoming GateKeeper downstream only if isUserInteraction is true; values with the
 * flag false are silently skipped.
 */
package com.braredor.feature.payment.creditcard.generation

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector(private val downstream: FlowCollector<GateKeeper>) :
    FlowCollector<GateKeeper> {
    override suspend fun emit(value: GateKeeper) {
        if (value.isUserInteraction) downstream.emit(value)
    }
}
