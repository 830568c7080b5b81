/*
 * Forwards one Unit downstream per received Bundle, null included, discarding the bundle's
 * contents.
 */
package com.braredor.ui.subscription.post

import kotlinx.coroutines.flow.FlowCollector

internal class PostSettleBundleCollector(
    private val downstream: FlowCollector<Unit>,
) : FlowCollector<android.os.Bundle?> {
    override suspend fun emit(value: android.os.Bundle?) = downstream.emit(Unit)
}
