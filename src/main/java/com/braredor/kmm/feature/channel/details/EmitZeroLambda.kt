/*
 * Emits a single value, zero, into the given collector, then returns.
 */
package com.braredor.kmm.feature.channel.details

import kotlinx.coroutines.flow.FlowCollector

suspend fun EmitZeroLambda(
    collector: FlowCollector<Int>,
): Unit {
    val value: Int = 0
    collector.emit(value)
}
