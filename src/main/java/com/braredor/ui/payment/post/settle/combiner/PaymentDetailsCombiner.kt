/*
 * Pairs the time schedule with the post-settle state and maps each pair to payment details through
 * PaymentDetailsMapper, passing on only details that differ from the previous ones.
 */
package com.braredor.ui.payment.post.settle.combiner

import app.payment.PaymentPostSettleProxyState
import app.state.TimeSchedule
import com.braredor.feature.payment.payment.post.settle.SettleViewModel.SettleInput
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import details.PaymentDetailsMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class PaymentDetailsCombiner : PostSettleCardActions {
    fun combine(input: SettleInput): Flow<Any?> {

        // A new mapper is built for every pair, and results are compared with equals. A changed
        // schedule or state that maps to equal details emits nothing.
        return AddressListFlows.combineFlows(
            input.timeScheduleFlow,
            input.stateFlow
        ) { timeSchedule: TimeSchedule, state: PaymentPostSettleProxyState ->
            PaymentDetailsMapper().map(
                state = state,
                timeSchedule = timeSchedule
            )
        }
            .distinctUntilChanged()
    }
}
