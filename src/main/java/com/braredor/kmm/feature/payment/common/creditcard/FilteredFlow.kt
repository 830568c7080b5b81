/*
 * Nothing runs until collect is called, and each collect call collects the upstream flow again
 * through a new FilteredCollector wrapped around the caller's collector.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// ── Filters GateKeeper flows to only user-initiated interactions ──────────────────────────────────

class FilteredFlow(private val flow: Flow<GateKeeper>) : Flow<GateKeeper> {
    override suspend fun collect(collector: FlowCollector<GateKeeper>) {
        flow.collect(FilteredCollector(collector))
    }
}
