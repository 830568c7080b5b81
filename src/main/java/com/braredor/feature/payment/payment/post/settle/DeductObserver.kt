/*
 * Hands each discount code from the deduct state holder to the fragment's coordinator as an item
 * selection, together with the fragment's activity.
 */
package com.braredor.feature.payment.payment.post.settle

import com.braredor.feature.payment.common.deduct.DeductStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class DeductObserver(
    private val discountEvent: DeductStateHolder,
    private val fragment: PaymentPostSettleFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        discountEvent.discountCodes.collect(Collector(fragment))
    }

    private class Collector(
        private val fragment: PaymentPostSettleFragment
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // requireActivity throws IllegalStateException if a code arrives while the fragment is
            // detached.
            fragment.coordinator.onItemSelect(
                fragment.requireActivity(),
                value
            )
        }
    }
}
