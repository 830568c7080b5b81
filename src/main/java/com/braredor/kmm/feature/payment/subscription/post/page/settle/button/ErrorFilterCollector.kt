/*
 * Passes a status downstream only when it equals UIStatus.ERROR; every other status, and null, is
 * dropped.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.FlowCollector

class ErrorFilterCollector(
    private val downstream: FlowCollector<UIStatus?>,
) : FlowCollector<UIStatus?> {
    override suspend fun emit(value: UIStatus?) {
        if (value == UIStatus.ERROR) {
            downstream.emit(value)
        }
    }
}
