package com.braredor.ui.payment.post.settle.combiner

import app.payment.settle2.PaymentPostSettleContentUI
import app.payment.settle2.SourceResultFactory
import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSybebexParams
import com.braredor.ui.payment.post.settle.Combiner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The settle screen's content per proxy state. While the loaded sybebex has no payment intent
 * and none is being posted, it carries the request that creates one.
 */
class PostSettleCombiner(
    private val contentFactory: SourceResultFactory
) : Combiner<PaymentPostSettleContentUI> {

    override fun combine(input: SettleViewModel.SettleInput): Flow<PaymentPostSettleContentUI> =
        input.state.map { state ->
            val params = state.sybebexId
                ?.takeIf { state.paymentIntentId == null && state.postPaymentIntentStatus == null }
                ?.let { PostPaymentIntentSybebexParams(it) }
            contentFactory.createResult(state, params)
        }.distinctUntilChanged()
}
