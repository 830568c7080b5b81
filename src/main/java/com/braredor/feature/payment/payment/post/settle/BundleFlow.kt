/*
 * Turns a Bundle flow into a Unit flow by routing every upstream emission through BundleCollector.
 */
package com.braredor.feature.payment.payment.post.settle

import android.os.Bundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BundleFlow(private val upstream: Flow<Bundle>): Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect call collects upstream anew.
        upstream.collect(BundleCollector(collector))
    }
}
