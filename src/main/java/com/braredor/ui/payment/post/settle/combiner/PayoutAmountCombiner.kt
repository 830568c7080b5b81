/*
 * Turns each amount from the amount flow into PostPaymentIntentSybebexParams, with the amount
 * stored as sybebexId. It then joins these params with the config flow through the input's
 * combineTransform.
 */
package com.braredor.ui.payment.post.settle.combiner

import com.braredor.feature.payment.payment.post.settle.SettleViewModel.SettleInput
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSybebexParams
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine

class PayoutAmountCombiner : PostSettleCardActions {
    fun combine(input: SettleInput): Flow<Any?> {

        val betterCheapDebouncer = input.amountFlow

        val newSource: Flow<PostPaymentIntentSybebexParams> = object :
            Flow<PostPaymentIntentSybebexParams> {
            // This flow is cold, so each collector starts its own collection of amountFlow and
            // gets one params object per amount, in the same order.
            override suspend fun collect(collector: FlowCollector<PostPaymentIntentSybebexParams>) {
                // The amount field's value (amountFlow carries it with its user-interaction flag).
                betterCheapDebouncer.collect { value ->
                    val amount = value.value
                    collector.emit(
                        PostPaymentIntentSybebexParams(sybebexId = amount)
                    )
                }
            }
        }

        // buffer(1) lets one params object wait while downstream is busy. combine emits nothing
        // until both the params and the config flow have produced a value.
        return newSource.buffer(1).combine(input.configFlow, input.combineTransform)
    }
}
