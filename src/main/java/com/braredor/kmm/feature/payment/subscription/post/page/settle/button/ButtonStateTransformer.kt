/*
 * Used as a combine transform that turns the card-add and subscribe-button states into one Any?
 * button state through settleProcessor.create.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import app.subscription.settle.SubscriptionSettleCardAddUI
import app.subscription.ui.SubscribeButtonUI

internal class ButtonStateTransformer(
    private val deps: SettleButtonDeps,
) : suspend (SubscriptionSettleCardAddUI?, SubscribeButtonUI?) -> Any? {
    override suspend fun invoke(
        cardAddUi: SubscriptionSettleCardAddUI?,
        subscribeButtonUi: SubscribeButtonUI?,
    ): Any? {
        // Null if either state is missing, so create only ever sees two non-null values.
        return if (cardAddUi == null || subscribeButtonUi == null) null else deps.settleProcessor.create(cardAddUi, subscribeButtonUi)
    }
}
