/*
 * Produces the button data for the post-settle payment card from three streams: the payment state,
 * card details joined with that state through combineCardDetails, and the gate's value. Each
 * change in any of them rebuilds the data through the injected factory.
 */
package com.braredor.ui.payment.post.settle.combiner

import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import postsettle.PaymentPostSettleButtonData
import app.payment.postsettle.PaymentPostSettleButtonDataFactory

internal class InvalidPaymentCombiner(
    private val invalidPaymentFactory: PaymentPostSettleButtonDataFactory,
) : PostSettleCardActions {
    fun combine(input: SettleViewModel.SettleInput): Flow<PaymentPostSettleButtonData> {
        val cardDetails = combineCardDetails(input.paymentState, input.cardDetails)
        val mappedLoadingState = input.gateKeeper.map { gate -> gate.value }
        // combine emits only once all three flows have emitted. After that, each new value re-runs
        // the factory with the latest of the other two. distinctUntilChanged then drops a result
        // equal to the previous one, so a repeated state does not send the same button data again.
        return combine(
            input.paymentState,
            cardDetails,
            mappedLoadingState,
        ) { state, cardDetails, mappedLoadingState ->
            invalidPaymentFactory
                .createButtonData(
                    state,
                    cardDetails,
                    mappedLoadingState,
                )
        }.distinctUntilChanged()
    }
}
