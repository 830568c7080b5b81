package com.braredor.feature.payment.subscription.post

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow<String> whose collection runs the wrapped flow through DiscardingCollector.
 */
@JvmInline
internal value class DiscardingFlow<T>(private val flow: Flow<T>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(DiscardingCollector(collector))
}
