/*
 * Holds the two click streams that SettleTimeView.createEventUI builds, one per time button.
 */
package com.braredor.feature.payment.payment.post.settle.time

import kotlinx.coroutines.flow.Flow
import app.state.TimeSchedule

data class PaymentPostSettleTimeEventUI(
    val startTimeButtonEventUI: Flow<TimeSchedule>,
    val endTimeButtonEventUI: Flow<TimeSchedule>,
)
