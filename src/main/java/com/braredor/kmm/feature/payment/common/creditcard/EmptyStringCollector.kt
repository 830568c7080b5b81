/*
 * Collector adapter that ignores each UIStatus value and emits one empty string downstream for
 * every status it receives.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.FlowCollector

class EmptyStringCollector(private val collector: FlowCollector<String>) : FlowCollector<UIStatus> {
    override suspend fun emit(value: UIStatus) {
        collector.emit("")
    }
}
