/*
 * Used as a five-way combine transform that builds the subscribe-button UI state through
 * submitProcessor.build from intent, card state, busy and done flags and params.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import app.model.PaymentIntent
import app.subscription.ui.SubscribeButtonUI

internal class PaymentSubmitTransformer(
    private val deps: SettleButtonDeps,
) : suspend (
        PaymentIntent?,
        CreditCardContract.CardState?,
        Boolean,
        Boolean,
        RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams?,
    ) -> SubscribeButtonUI? {
    override suspend fun invoke(
        paymentIntent: PaymentIntent?,
        cardState: CreditCardContract.CardState?,
        isBusy: Boolean,
        isDone: Boolean,
        params: RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams?,
    ): SubscribeButtonUI? {
        // Only cardState is required: when it is null the result is null and build is skipped,
        // while a null intent or params still reach build.
        return if (cardState == null) null else deps.submitProcessor.build(paymentIntent, cardState, isBusy, isDone, params)
    }
}
