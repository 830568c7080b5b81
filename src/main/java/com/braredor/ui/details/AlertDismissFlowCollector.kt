/*
 * Filters dialog actions on their way downstream: an Apply turns the activity's apply state off
 * and stops there, and other non-null actions reach the wrapped collector unchanged.
 */
package com.braredor.ui.details

import app.dialog7.DialogAction
import kotlinx.coroutines.flow.FlowCollector

class AlertDismissFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val activity: DetailsSybebexActivity
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Apply actions are handled here and not forwarded.
        val emitValue: DialogAction? =
            when(value as DialogAction?) {
                is DialogAction.Apply -> {
                    activity.updateApplyState(false)
                    null
                }
                else -> value
            }
        // Null arrives here either from a null upstream value or from a swallowed Apply, and
        // neither is emitted.
        if(emitValue != null) {
            collector.emit(emitValue)
        }
    }

}
