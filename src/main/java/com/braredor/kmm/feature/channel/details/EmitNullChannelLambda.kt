/*
 * Emits exactly one null value into the given collector, which is typed for nullable values.
 */
package com.braredor.kmm.feature.channel.details

import kotlinx.coroutines.flow.FlowCollector

internal class EmitNullChannelLambda {
    suspend operator fun <T> invoke(collector: FlowCollector<T?>) {
        collector.emit(null)
    }
}
