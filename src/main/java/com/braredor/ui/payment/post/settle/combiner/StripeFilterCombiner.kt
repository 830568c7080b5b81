/*
 * Passes on card config values while the payment is unsettled and null once it is settled. Any
 * value for which the Stripe client returns a description is dropped. The state flow becomes a
 * not-settled flag, which is joined with the card config flow through
 * AddressListFlows.withLatestFrom. Repeats are removed before the Stripe check, and the check runs
 * again on every collection of the result.
 */
package com.braredor.ui.payment.post.settle.combiner

import app.payment.PaymentPostSettleProxyState
import com.braredor.feature.payment.payment.post.settle.SettleViewModel.SettleInput
import com.braredor.kmm.data.config.CardConfig.ConfigValue
import com.braredor.manager.StripePaymentManager
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * stripeClient is queried only in the final collect step, once for each value that survives
 * distinctUntilChanged.
 */
class StripeFilterCombiner(private val stripeClient: StripePaymentManager) : PostSettleCardActions {
    fun combine(input: SettleInput): Flow<Any?> {
        val stateFlow: Flow<PaymentPostSettleProxyState> = input.stateFlow
        // This flow is cold, so each collection starts a fresh collection of stateFlow and maps
        // every state to its not-settled flag.
        val inputFlow: Flow<Boolean> = object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                stateFlow.collect { state ->
                    collector.emit(!state.isPaymentSettled)
                }
            }
        }

        val cardFlowData = input.cardConfigFlow
        // A false flag turns the config into null. For example, config C followed by settlement
        // yields C and then one null, and further settled states add nothing.
        val combinedFlow: Flow<ConfigValue?> = AddressListFlows.withLatestFrom(
            cardFlowData,
            inputFlow
        ) { first: ConfigValue, second: Boolean ->
            if (!second) null else first }
            .distinctUntilChanged()

        // Only pass on card configs for which the Stripe client reports nothing
        return object : Flow<ConfigValue?> {
            override suspend fun collect(collector: FlowCollector<ConfigValue?>) {
                // Null values also reach getDescription. A skipped value is not retried: the
                // upstream distinctUntilChanged drops an equal next value, so it can only come
                // back after a different one.
                combinedFlow.collect { flow ->
                    val description = stripeClient.getDescription(flow)
                    // return@collect ends only the handling of this value, not the collection, so
                    // later values are still checked.
                    if (description != null) return@collect
                    collector.emit(flow)
                }
            }
        }
    }

    /** The call form of [combine]: the unsettled card params the client finds no fault in. */
    fun filterChanged(input: SettleInput): Flow<Any?> = combine(input)
}
