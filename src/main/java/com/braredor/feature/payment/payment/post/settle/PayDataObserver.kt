package com.braredor.feature.payment.payment.post.settle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import payment.PaymentClient

internal class PayDataObserver(
    private val outputVM: SettleViewModel.SettleOutput,
    private val fragment: PaymentPostSettleFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        outputVM.payDataFlow.collect(Collector(fragment))
    }

    private class Collector(
        private val fragment: PaymentPostSettleFragment
    ) : FlowCollector<PaymentClient.PayData> {
        override suspend fun emit(value: PaymentClient.PayData) {
            // isTest is fixed to false. Each PayData is one tap of the pay button (SettleFilterCombiner
            // passes taps, not states), and starts one payment.
            fragment.paymentClient.startPayment(
                fragment.requireActivity(),
                value,
                false
            )
        }
    }
}
