/*
 * Quiets the settle flow built from the input by buildSettleFlow, so a burst of quick changes
 * yields only its last value.
 */
package com.braredor.ui.payment.post.settle.combiner

import com.braredor.feature.payment.payment.post.settle.SettleViewModel.SettleInput
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

class DebouncedCombiner : PostSettleCardActions {
    fun combine(input: SettleInput): Flow<Any?> {

        val betterCheapDebouncer: Flow<Any?> = buildSettleFlow(input)

        // For example, values at 0, 300 and 500 ms give a single emission, the 500 ms value, at
        // 1300 ms.
        return betterCheapDebouncer.debounce(800L)
    }
}
