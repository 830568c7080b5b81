/*
 * Forwards every non-null status except UIStatus.SUCCESS, so loading and error pass while success
 * and null are dropped.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.FlowCollector

class NonSuccessFilterCollector(
    private val downstream: FlowCollector<UIStatus?>,
) : FlowCollector<UIStatus?> {
    override suspend fun emit(value: UIStatus?) {
        if (value != UIStatus.SUCCESS && value != null) {
            downstream.emit(value)
        }
    }
}
