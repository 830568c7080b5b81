/*
 * Turns a stream of loaded resources into a stream of users through a wrapping collector that
 * emits only when the data is a Sybebex with a parent.
 */
package com.braredor.feature.payment.payment.post.settle

import app.fetch.DataResource
import app.model.Sybebex
import app.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the parent of each loaded sybebex, skipping missing ones.
class SettleFlow(
    private val flow: Flow<DataResource?>
) : Flow<User> {

    /**
     * Each collect starts a fresh collection of the source with a new wrapper.
     */
    override suspend fun collect(collector: FlowCollector<User>) {
        flow.collect(SettleFlowCollector(collector))
    }

    private class SettleFlowCollector(
        private val collector: FlowCollector<User>
    ) : FlowCollector<DataResource?> {

        /**
         * A null resource, null or non-Sybebex data, or a null parent emits nothing, so the output
         * can be shorter than the input.
         */
        override suspend fun emit(value: DataResource?) {
            (value?.data as? Sybebex)?.parent?.let {
                collector.emit(it)
            }
        }
    }
}
