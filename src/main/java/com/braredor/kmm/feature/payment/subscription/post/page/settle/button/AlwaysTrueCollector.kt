/*
 * Forwards true downstream for every incoming status, null included; the status value itself is
 * never read.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.FlowCollector

class AlwaysTrueCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<UIStatus?> {
    override suspend fun emit(value: UIStatus?) {
        downstream.emit(true)
    }
}
