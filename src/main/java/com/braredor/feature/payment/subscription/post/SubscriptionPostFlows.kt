/*
 * Wraps an untyped Flow<Any?> in cold filtering stages. Each wrapper's collect subscribes to its
 * source through a collector that checks or unpacks every element before passing it downstream.
 * Because every wrapper takes a Flow<Any?> and is one, they can be nested, for example narrowing
 * resources to complete ones and then to their payment intent.
 */
package com.braredor.feature.payment.subscription.post

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import app.model.PaymentIntent

class SubscriptionPostFlows {

    /**
     * Delegates wholly to filterIsInstance, so only Screen.Starter.Action.Result elements reach
     * the collector and all others are dropped silently.
     */
    class ResultFlow(private val source: Flow<Any?>) :
        Flow<Any?> by source.filterIsInstance<Screen.Starter.Action.Result>()

    // Emits the data of each resource, skipping resources without data.
    class DataFlow(private val source: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            // Nothing runs until collect is called, and each collection resubscribes to the
            // source.
            source.collect(DataCollector(collector))
        }

        class DataCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A null or non-DataResource element fails this cast, and the exception ends
                // collection.
                val data = (value as DataResource).data
                if (data != null) {
                    collector.emit(data)
                }
            }
        }
    }

    // Passes on only the resources that are complete.
    class CompleteFlow(private val source: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(CompleteCollector(collector))
        }

        class CompleteCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Incomplete resources are dropped, not buffered, so a later complete emission is
                // the only one forwarded.
                if ((value as DataResource).isComplete()) {
                    collector.emit(value)
                }
            }
        }
    }

    // Emits the payment intent carried by each resource, skipping missing ones.
    class PaymentIntentFlow(private val source: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(PaymentIntentCollector(collector))
        }

        class PaymentIntentCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The nullable casts let a null element pass as skipped, but data of another type
                // throws ClassCastException.
                val resource = value as DataResource?
                val data = resource?.data as PaymentIntent?
                if (data != null) {
                    collector.emit(data)
                }
            }
        }
    }
}
