/*
 * Downstream sees one false for each status that arrives, with the same timing, whatever that
 * status holds.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.FlowCollector

// Maps every status to false.
class MappedFalseCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UIStatus> {
    override suspend fun emit(value: UIStatus) {
        collector.emit(false)
    }
}
