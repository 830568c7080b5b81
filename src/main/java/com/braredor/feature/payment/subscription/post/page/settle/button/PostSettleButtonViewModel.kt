/*
 * An Android ViewModel that keeps the settle-button, card-add and subscribe-button factories it is
 * built with and exposes them as the overridden PostSettleButton properties, so they live as long
 * as the ViewModel.
 */
package com.braredor.feature.payment.subscription.post.page.settle.button

import androidx.lifecycle.ViewModel
import app.subscription.settle.CardAddUIFactory
import app.subscription.ui.SubscribeButtonUIFactory
import com.braredor.kmm.feature.payment.subscription.post.page.settle.button.PostSettleButton
import com.braredor.kmm.feature.payment.subscription.post.page.settle.button.SettleButtonFactory

class PostSettleButtonViewModel(
    override val settleProcessor: SettleButtonFactory,
    override val cardProcessor: CardAddUIFactory,
    override val submitProcessor: SubscribeButtonUIFactory
) : ViewModel(), PostSettleButton
