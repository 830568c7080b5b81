package com.braredor.kmm.ui

import com.braredor.kmm.feature.payment.subscription.post.page.settle.snack.SubscriptionPostPageSettleSnackDataUI

/** A snack of the settle page under the name its fragment uses. */
typealias SnackUI = SubscriptionPostPageSettleSnackDataUI
