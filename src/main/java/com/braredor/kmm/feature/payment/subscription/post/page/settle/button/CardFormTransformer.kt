/*
 * Used as a five-way combine transform that hands every argument unchanged to cardProcessor.build
 * to produce the card-add UI state.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import app.subscription.settle.SubscriptionSettleCardAddUI
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import app.model.PaymentIntent

internal class CardFormTransformer(
    private val deps: SettleButtonDeps,
) : suspend (
        PaymentIntent?,
        CreditCardContract.CardState?,
        Boolean,
        Boolean,
        CardConfig.ConfigValue?,
    ) -> SubscriptionSettleCardAddUI? {
    override suspend fun invoke(
        paymentIntent: PaymentIntent?,
        cardState: CreditCardContract.CardState?,
        cardConfigFlag: Boolean,
        subscriptionSucceeded: Boolean,
        cardConfig: CardConfig.ConfigValue?,
    ): SubscriptionSettleCardAddUI? {
        // There is no null check here: a null intent, card state or config reaches build as is,
        // and build may itself return null.
        return deps.cardProcessor.build(paymentIntent, cardState, cardConfigFlag, subscriptionSucceeded, cardConfig)
    }
}
