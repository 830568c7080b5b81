/*
 * Turns UI data-store updates into verification events by reading only each update's status.
 * Loading emits ResendEvent, error emits Started and success emits DismissEvent, so exactly one
 * event goes downstream per update.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

class UiActionCollector(
    private val collector: FlowCollector<PhoneVerifyAction.VerifyEvent>
) : FlowCollector<DataStore2<*>> {
    override suspend fun emit(value: DataStore2<*>) {
        // The store is taken as a star projection, so stores of any payload type are accepted,
        // since only status is read.
        val status = value.status
        when(status) {
            DataStatus.LoadingStatus -> {
                collector.emit(PhoneVerifyAction.VerifyEvent.ResendEvent)
            }

            DataStatus.ErrorStatus -> {
                collector.emit(PhoneVerifyAction.VerifyEvent.Started)
            }

            DataStatus.SuccessStatus -> {
                collector.emit(PhoneVerifyAction.VerifyEvent.DismissEvent)
            }
        }
    }

}
