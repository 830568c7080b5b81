/*
 * Passes a status downstream only when it equals UIStatus.SUCCESS; every other status and null are
 * dropped.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.FlowCollector

class SuccessFilterCollector(
    private val downstream: FlowCollector<UIStatus?>,
) : FlowCollector<UIStatus?> {
    override suspend fun emit(value: UIStatus?) {
        if (value == UIStatus.SUCCESS) {
            downstream.emit(value)
        }
    }
}
