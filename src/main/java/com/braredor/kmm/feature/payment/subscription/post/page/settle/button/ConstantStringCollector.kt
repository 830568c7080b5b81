/*
 * Ignores the incoming status and forwards a new randomUuid() result downstream for each emission
 * it receives.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.randomUuid
import kotlinx.coroutines.flow.FlowCollector

class ConstantStringCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<UIStatus?> {
    override suspend fun emit(value: UIStatus?) {
        downstream.emit(randomUuid())
    }
}
