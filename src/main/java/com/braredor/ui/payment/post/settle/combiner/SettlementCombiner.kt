package com.braredor.ui.payment.post.settle.combiner

import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.kmm.ui.UIStatus
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SettlementCombiner : PostSettleCardActions {

    /**
     * Emits the sybebex id only after the payment intent has succeeded and either its fetch or
     * free post has finished, each after a 700 ms hold.
     */
    fun combine(input: SettleViewModel.SettleInput): Flow<Int?> = input.states
        .filter { it.paymentIntentStatus == "succeeded" }
        .filter {
            // Either path counts as settled: fetching the existing intent or posting a free one.
            it.paymentIntentFetchStatus == UIStatus.SUCCESS ||
                    it.postPaymentIntentFreeStatus == UIStatus.SUCCESS
        }
        // Hold each successful state briefly before passing it on
        .onEach { delay(700) }
        .map {
            if (it.paymentIntentFetchStatus != null ||
                it.postPaymentIntentFreeStatus != null
            ) {
                it.sybebexId
            } else {
                null
            }
        }
}
