/*
 * Forwards true for every card config value it receives, null included, so it marks an emission
 * and not a present config.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import com.braredor.kmm.data.config.CardConfig
import kotlinx.coroutines.flow.FlowCollector

class ConfigPresenceCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<CardConfig.ConfigValue?> {
    override suspend fun emit(value: CardConfig.ConfigValue?) {
        downstream.emit(true)
    }
}
