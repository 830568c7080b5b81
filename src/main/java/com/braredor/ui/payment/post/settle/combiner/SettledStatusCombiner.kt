/*
 * Yields the deduction params only while the payment is fully discounted and not yet settled, and
 * null otherwise. The post-settle state is read twice. One read turns it into a not-settled flag.
 * The other joins it with the deduction flow and keeps the params only under full discount. Both
 * results are then combined again, and repeated values are dropped.
 */
package com.braredor.ui.payment.post.settle.combiner

import app.payment.PaymentPostSettleProxyState
import com.braredor.feature.payment.payment.post.settle.SettleViewModel.SettleInput
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentFreeParams
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class SettledStatusCombiner : PostSettleCardActions {
    fun combine(input: SettleInput): Flow<Any?> {

        val stateFlow: Flow<PaymentPostSettleProxyState> = input.stateFlow
        // This flow is cold, so each collection starts stateFlow afresh and maps every state to
        // one flag.
        val mappedFlow: Flow<Boolean> = object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                stateFlow.collect { state ->
                    val settled = state.isPaymentSettled
                    collector.emit(!settled) // Emit true if not settled
                }
            }
        }

        // For example, deduction params P with a fully discounted state give P, and with any other
        // state give null.
        val discountParamsFlow: Flow<PostPaymentIntentFreeParams?> = AddressListFlows.combineFlows(
            input.deductionFlow,
            input.stateFlow
        ) { first: PostPaymentIntentFreeParams, second: PaymentPostSettleProxyState ->
            if (second.isFullyDiscounted) first else null
        }

        // A false flag, meaning settled, forces null whatever the discount side holds. So a
        // settled payment and a payment that is not fully discounted both show as null, and a run
        // of these nulls emits once.
        return AddressListFlows.combineFlows(discountParamsFlow, mappedFlow)
        { first: PostPaymentIntentFreeParams?, second: Boolean ->
            if (second.not()) return@combineFlows null else first
        }
            .distinctUntilChanged()
    }
}
