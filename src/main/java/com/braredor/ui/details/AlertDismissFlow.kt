/*
 * Wraps an upstream flow so that each collection passes its values through
 * AlertDismissFlowCollector, which uses the details activity to update the apply state.
 */
package com.braredor.ui.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlertDismissFlow(
    private val flow: Flow<Any?>,
    private val activity: DetailsSybebexActivity
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(AlertDismissFlowCollector(collector, activity))
    }
}
