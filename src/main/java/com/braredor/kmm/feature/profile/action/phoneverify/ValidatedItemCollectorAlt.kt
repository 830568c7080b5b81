/*
 * Applies the same success-or-error filter as ValidatedItemCollector, written as an if instead of
 * a when, and does not forward any other value.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class ValidatedItemCollectorAlt(
    private val collector: FlowCollector<DataStore2<*>>
): FlowCollector<DataStore2<*>> {
    override suspend fun emit(value: DataStore2<*>) {
        if(DataStore2.isSuccess(value) || DataStore2.isError(value)){
            collector.emit(value)
        }
    }
}
