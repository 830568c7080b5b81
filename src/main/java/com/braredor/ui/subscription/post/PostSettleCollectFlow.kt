package com.braredor.ui.subscription.post

import kotlinx.coroutines.flow.FlowCollector

/** Turns every fragment result bundle of the upstream flow into a [Unit] event. */
internal class PostSettleCollectFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<android.os.Bundle?>,
) : kotlinx.coroutines.flow.Flow<Unit> {
    /**
     * Every collect call subscribes to the upstream again through a fresh wrapper; nothing is
     * buffered here.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(PostSettleBundleCollector(collector))
    }
}
