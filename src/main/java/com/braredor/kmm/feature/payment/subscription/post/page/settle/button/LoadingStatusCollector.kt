/*
 * Emits true for a UIStatus.LOADING status and false for anything else, including a null status.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.FlowCollector

class LoadingStatusCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<UIStatus?> {
    override suspend fun emit(value: UIStatus?) {
        downstream.emit(value == UIStatus.LOADING)
    }
}
