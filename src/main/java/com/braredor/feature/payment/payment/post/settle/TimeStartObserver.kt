/*
 * Opens the fragment's time picker for each schedule the start-time button emits, mirroring
 * TimeEndObserver.
 */
package com.braredor.feature.payment.payment.post.settle

import app.state.TimeSchedule
import com.braredor.feature.payment.payment.post.settle.time.PaymentPostSettleTimeEventUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class TimeStartObserver(
    private val timeEvent: PaymentPostSettleTimeEventUI,
    private val fragment: PaymentPostSettleFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow ends or the coroutine is cancelled, so this observer
        // needs a coroutine of its own.
        timeEvent.startTimeButtonEventUI.collect(
            Collector(
                fragment
            )
        )
    }

    private class Collector(
        private val fragment: PaymentPostSettleFragment
    ) : FlowCollector<TimeSchedule> {
        override suspend fun emit(value: TimeSchedule) {
            fragment.pickTime(value, 1)
        }
    }
}
