/*
 * Filters a UIStatus stream down to ERROR and SUCCESS values.
 */
package com.braredor.feature.payment.subscription.post

import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResultFilterFlow(private val upstream: Flow<UIStatus>, ) : Flow<UIStatus> {
    override suspend fun collect(collector: FlowCollector<UIStatus>) {
        upstream.collect(object: FlowCollector<UIStatus> {
            override suspend fun emit(value: UIStatus) {
                // Every other status, LOADING included, is dropped without being emitted, so each
                // value the collector sees is one of these two.
                if (value == UIStatus.ERROR || value == UIStatus.SUCCESS) {
                    collector.emit(value)
                }
            }
        })
    }
}
