/*
 * Suspend function object that emits a single false to the collector it is given.
 */
package com.braredor.kmm.feature.home.sybebex

import kotlinx.coroutines.flow.FlowCollector

class EmitFalseFunction : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) = collector.emit(false)
}
