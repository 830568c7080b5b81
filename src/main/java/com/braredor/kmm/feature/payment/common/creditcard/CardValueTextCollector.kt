package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.DebugAction
import kotlinx.coroutines.flow.FlowCollector

class CardValueTextCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<DebugAction> {

    override suspend fun emit(value: DebugAction) {
        // Passed on unchanged and unchecked; it is not converted to text.
        collector.emit(value.value)
    }
}
