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
            // isTest is fixed to false. Every PayData emission calls startPayment again, so a
            // repeated emission starts another payment.
            fragment.paymentClient.startPayment(
                fragment.requireActivity(),
                value,
                false
            )
        }
    }
}
