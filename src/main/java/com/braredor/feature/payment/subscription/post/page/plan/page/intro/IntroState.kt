package com.braredor.feature.payment.subscription.post.page.plan.page.intro

import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow

/**
 * The plan page types the intro page's views select, as user interactions.
 */
data class IntroState(
    val selections: Flow<GateKeeper>,
) {
    val flow: Flow<GateKeeper> get() = selections
}
