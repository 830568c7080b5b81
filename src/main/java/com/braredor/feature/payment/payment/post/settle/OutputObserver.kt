/*
 * Collects the view model's UI event flow and hands each event to an OutputCollector bound to the
 * fragment.
 */
package com.braredor.feature.payment.payment.post.settle

import kotlinx.coroutines.CoroutineScope

internal class OutputObserver(
    private val outputVM: SettleViewModel.SettleOutput,
    private val fragment: PaymentPostSettleFragment
) {
    suspend fun CoroutineScope.observe() {
        // Suspends until the event flow completes or the calling coroutine is cancelled.
        outputVM.uiEventFlow().collect(OutputCollector(fragment))
    }
}
