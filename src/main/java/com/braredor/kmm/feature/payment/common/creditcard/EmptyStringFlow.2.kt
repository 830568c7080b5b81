package com.braredor.kmm.feature.payment.common.creditcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single empty string to the collector.
 */

internal class EmptyStringFlow(): Flow<String> {

    /**
     * Emits exactly one value, then completes.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        collector.emit(value = "")
    }
}
