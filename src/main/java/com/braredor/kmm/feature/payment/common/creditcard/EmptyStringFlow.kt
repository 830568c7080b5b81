package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every status update, whatever its value, becomes one empty string.
 *
 * Emits a single empty string to the collector.
 */
class EmptyStringFlow(private val flow: Flow<UIStatus>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(EmptyStringCollector(collector))
    }
}
