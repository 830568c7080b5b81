/*
 * Adapts a Unit collector to accept Bundle emissions, so bundle events become bare signals.
 */
package com.braredor.feature.payment.payment.post.settle

import android.os.Bundle
import kotlinx.coroutines.flow.FlowCollector

// Replaces every received bundle with Unit.
internal class BundleCollector(private val collector: FlowCollector<Unit>) : FlowCollector<Bundle> {

    override suspend fun emit(value: Bundle) {
        // Upstream waits here until downstream finishes handling each signal.
        collector.emit(Unit)
    }
}
