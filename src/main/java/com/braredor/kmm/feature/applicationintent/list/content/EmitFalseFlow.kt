/*
 * Emits a single false value into whatever collector it is handed.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import kotlinx.coroutines.flow.FlowCollector

class EmitFalseFlow {

    suspend operator fun invoke(collector: FlowCollector<Boolean>) { collector.emit(false) }
}
