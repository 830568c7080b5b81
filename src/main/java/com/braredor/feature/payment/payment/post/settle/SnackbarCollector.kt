package com.braredor.feature.payment.payment.post.settle

import com.braredor.kmm.ui.PageLabel
import kotlinx.coroutines.flow.FlowCollector

internal class SnackbarCollector(
    private val fragment: PaymentPostSettleFragment
) : FlowCollector<PageLabel> {
    /**
     * Each label is forwarded as it arrives, in emission order.
     */
    override suspend fun emit(value: PageLabel) {
        fragment.applySnackbar(value)
    }

}

/** The collector OutputObserver hands the settle output's snacks to. */
internal typealias OutputCollector = SnackbarCollector
