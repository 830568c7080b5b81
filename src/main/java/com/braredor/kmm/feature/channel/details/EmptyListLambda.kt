/*
 * Emits a single empty list into the given collector, then returns.
 */
package com.braredor.kmm.feature.channel.details

import kotlinx.coroutines.flow.FlowCollector

suspend fun EmptyListLambda(
    collector: FlowCollector<List<*>>,
): Unit {
    val emptyValues: List<*> = listOf<Nothing>()
    val it: List<*> = emptyValues
    collector.emit(it);
}
