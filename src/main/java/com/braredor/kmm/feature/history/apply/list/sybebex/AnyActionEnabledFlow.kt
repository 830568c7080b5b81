/*
 * ActiveStatusFlow-style gate for AllItems snapshots: each collect subscribes to the source and
 * hands every snapshot to AnyActionEnabledCollector, which emits it unchanged and drops it rather
 * than waiting.
 */
package com.braredor.kmm.feature.history.apply.list.sybebex

import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListViewModel.AllItems
import com.braredor.kmm.ui.DataStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes upstream values on only while none of the four item lists is loading.
 */
internal class AnyActionEnabledFlow(
    private val source: Flow<AllItems>,
) : Flow<AllItems> {

    override suspend fun collect(collector: FlowCollector<AllItems>) {
        source.collect(AnyActionEnabledCollector(collector))
    }

    class AnyActionEnabledCollector(
        private val downstream: FlowCollector<AllItems>,
    ) : FlowCollector<AllItems> {

        override suspend fun emit(value: AllItems) {
            val (needToConfirmItems, activeItems, withdrawItems, inactiveItems) = value
            // Example: if activeItems is in LoadingStatus and the other three are not, nothing is
            // emitted for that snapshot; the next one with all four out of loading passes.
            if (needToConfirmItems.status != DataStatus.LoadingStatus &&
                activeItems.status != DataStatus.LoadingStatus &&
                withdrawItems.status != DataStatus.LoadingStatus &&
                inactiveItems.status != DataStatus.LoadingStatus
            ) {
                downstream.emit(value)
            }
        }
    }
}
