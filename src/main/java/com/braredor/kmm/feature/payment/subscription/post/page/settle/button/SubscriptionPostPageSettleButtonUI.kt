package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.subscription.settle.SubscriptionSettleCardAddUI
import app.subscription.ui.SubscribeButtonUI

@Parcelize
data class SubscriptionPostPageSettleButtonUI(
    val cardAddUI : SubscriptionSettleCardAddUI,
    val subscribeUI : SubscribeButtonUI
) : Parcelable {
    // The two buttons' UIs under the names the settle page reads.
    val label get() = cardAddUI
    val state get() = subscribeUI
}
