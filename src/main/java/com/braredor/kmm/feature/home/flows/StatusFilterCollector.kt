/*
 * Forwards a DataStore2 downstream only when its data, as a PaymentIntent, resolves to
 * PaymentIntentSuccess; all others are dropped.
 */
package com.braredor.kmm.feature.home.flows

import app.account.PaymentIntentType
import app.account.resolveStatus
import app.model.PaymentIntent
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit succeed payment intents only. Else ignore emission.
 */
class StatusFilterCollector(private val collector: FlowCollector<DataStore2<*>>) : FlowCollector<DataStore2<*>> {

    override suspend fun emit(value: DataStore2<*>) {
        // Null data makes the comparison false, so the emission is skipped.
        val data = value.data as PaymentIntent?
        if (data?.resolveStatus() == PaymentIntentType.PaymentIntentSuccess) {
            collector.emit(value)
        }
    }
}
