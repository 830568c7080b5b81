/*
 * Emits the Subscription carried by the PaymentIntent payload of each upstream DataResource, one
 * for each item that has one.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import app.model.PaymentIntent
import app.model.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseMappedFlow(private val upstream: Flow<DataResource?>, ) : Flow<Subscription> {
    override suspend fun collect(collector: FlowCollector<Subscription>) {
        upstream.collect(object: FlowCollector<DataResource?> {
            override suspend fun emit(value: DataResource?) {
                (value?.data as PaymentIntent?)?.subscription?.let {
                    collector.emit(it)
                }
            }
        })
    }
}
