package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.DebugAction
import kotlinx.coroutines.flow.FlowCollector

class CardValueCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<DebugAction> {

    override suspend fun emit(value: DebugAction) {
        // Passed on unchanged and unchecked, null included.
        collector.emit(value.value)
    }
}
