/*
 * Emits a single true value into whatever collector it is handed.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import kotlinx.coroutines.flow.FlowCollector

class EmitTrueFlow {

    suspend operator fun invoke(collector: FlowCollector<Boolean>) { collector.emit(true) }
}
