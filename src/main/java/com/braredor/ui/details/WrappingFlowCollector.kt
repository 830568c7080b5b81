/*
 * Turns each upstream value into a Unit signal after casting it to ActionHideParams, so a value of
 * any other type fails the cast.
 */
package com.braredor.ui.details

import com.braredor.kmm.data.config.SybebexRepositoryConfig
import kotlinx.coroutines.flow.FlowCollector

class WrappingFlowCollector(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as SybebexRepositoryConfig.ActionHideParams
        collector.emit(Unit)
    }
}
