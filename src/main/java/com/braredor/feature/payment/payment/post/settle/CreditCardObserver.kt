/*
 * Turns each credit-card modify dialog action from the current-card events into a coordinator item
 * click on the fragment, passing its activity and root layout.
 */
package com.braredor.feature.payment.payment.post.settle

import app.dialog7.DialogAction
import com.braredor.feature.payment.common.creditcard.current.CommonCreditCardCurrentEventUI as CreditCardCurrentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CreditCardObserver(
    private val currentEvent: CreditCardCurrentEvent,
    private val fragment: PaymentPostSettleFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow ends or the coroutine is cancelled, so invoke must run
        // in its own coroutine.
        currentEvent.cardModifyRoads.collect(Collector(fragment))
    }

    private class Collector(
        private val fragment: PaymentPostSettleFragment
    ) : FlowCollector<DialogAction.CreditCardModifyDialog> {
        override suspend fun emit(value: DialogAction.CreditCardModifyDialog) {
            fragment.coordinator.onItemClick(
                fragment.requireActivity(),
                fragment.readRootLayout,
                value
            )
        }
    }
}
