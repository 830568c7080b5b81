package com.braredor.ui.payment.post.settle.combiner

import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.kmm.client.remote.RemoteCounter
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import payment.PaymentClient

internal class SettleFilterCombiner(
    private val paymentConfigRemote: RemoteCounter,
) : PostSettleCardActions {
    fun combine(input: SettleViewModel.SettleInput): Flow<PaymentClient.PayData> {
        // Either check yields null when it blocks, and filterNotNull drops it, so this flow stays
        // silent instead of emitting null.
        val isUnsettled = input.paymentState.map { !it.isPaymentSettled }
        // Pay data only passes while the gate value reaches the remote count and the payment is not settled.
        // Each tap is checked once against the latest states: a later state change sends no tap again.
        return AddressListFlows.withLatestFrom(
            AddressListFlows.withLatestFrom(
                input.payData,
                input.gateKeeper,
            ) { payData, state ->
                payData.takeUnless {
                    // For example, gate value 2 with count 3 drops the pay data. getCount() is
                    // read again on every tap.
                    state.value < (paymentConfigRemote.count ?: 0)
                }
            },
            isUnsettled,
        ) { payData, unsettled ->
            payData.takeIf { unsettled }
        }.filterNotNull()
    }
}
