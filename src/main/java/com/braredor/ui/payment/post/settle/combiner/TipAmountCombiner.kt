/*
 * Builds payment-intent fetch parameters from two sources: values coming straight from the payment
 * config, and the payment state's intent id taken whenever a tip amount arrives. Both sources are
 * paired with the same default config.
 */
package com.braredor.ui.payment.post.settle.combiner

import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class TipAmountCombiner : PostSettleCardActions {
    fun combine(input: SettleViewModel.SettleInput): Flow<RepositoryConfigDefaults.PaymentIntentGetParam> {
        // merge passes values from both branches in whatever order they arrive. On a tip emission
        // the tip value itself is ignored and only the current paymentIntentId is used. A null id
        // is dropped by filterNotNull, so no parameter is built for it.
        return merge(
            input.paymentConfig,
            AddressListFlows
                .withLatestFrom(
                    input.tipAmount,
                    input.paymentState,
                ) { _, paymentState ->
                    paymentState.paymentIntentId
                }.filterNotNull(),
        ).map { value ->
            RepositoryConfigDefaults.PaymentIntentGetParam(
                value,
                RepositoryConfigDefaults.paymentIntentDefaultConfig,
            )
        }
    }
}
