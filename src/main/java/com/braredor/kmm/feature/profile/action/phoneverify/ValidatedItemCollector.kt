/*
 * Forwards a value to the wrapped collector when DataStore2 reports it as either a success or an
 * error; a value that matches neither check is dropped.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class ValidatedItemCollector (
    private val collector: FlowCollector<DataStore2<*>>
): FlowCollector<DataStore2<*>> {
    override suspend fun emit(value: DataStore2<*>) {
        when {
            DataStore2.isSuccess(value) || DataStore2.isError(value) -> {
                collector.emit(value)
            }
        }
    }
}
