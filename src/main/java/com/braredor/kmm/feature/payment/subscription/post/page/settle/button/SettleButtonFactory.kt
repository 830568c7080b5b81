/*
 * Builds the settle page's button UI from a card-add UI and a subscribe UI; create is not open, so
 * subclasses cannot override it.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import app.subscription.settle.SubscriptionSettleCardAddUI
import app.subscription.ui.SubscribeButtonUI

abstract class SettleButtonFactory {
    fun create(
        cardAddUI: SubscriptionSettleCardAddUI,
        subscribeUI: SubscribeButtonUI
    )
    = SubscriptionPostPageSettleButtonUI(
        cardAddUI = cardAddUI,
        subscribeUI = subscribeUI
    )
}
