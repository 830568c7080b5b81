/*
 * Routes every upstream value through SwipeAlertFlowCollector and gives it the details activity,
 * which it needs for preferences and dialog navigation.
 */
package com.braredor.ui.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwipeAlertFlow(
    private val flow: Flow<Any?>,
    private val activity: DetailsSybebexActivity
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(SwipeAlertFlowCollector(collector, activity))
    }
}
