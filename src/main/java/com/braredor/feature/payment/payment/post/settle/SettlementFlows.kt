/*
 * Turns an upstream flow of DataResource values into narrower cold flows, each either mapping
 * every resource to one field or dropping resources that fail a check. Every collect call
 * re-collects its own upstream, and emissions pass through in upstream order on the collector's
 * coroutine. The classes share no state, so they can be chained by passing one as another's
 * upstream. ValidResultFilter, ResultGateFilter and ResultGuardFilter apply the identical
 * DataResource.isValid check.
 */
package com.braredor.feature.payment.payment.post.settle

import app.fetch.DataResource
import app.model.PaymentIntent
import app.model.User
import app.state.toUiStatus
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SettlementFlows {
    /**
     * Emits one value per upstream resource, null statuses included, so the collector sees every
     * upstream emission.
     */
    class StatusFlow(
        private val upstream: Flow<DataResource>,
    ) : Flow<DataResource.Status?> {
        override suspend fun collect(collector: FlowCollector<DataResource.Status?>) {
            upstream.collect { resourceValue ->
                collector.emit(resourceValue.status)
            }
        }
    }

    class LoadingFilter(
        private val upstream: Flow<DataResource>,
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            upstream.collect { dataResource ->
                val isLoadingResult = dataResource.status == DataResource.Status.LOADING
                if (isLoadingResult) {
                    collector.emit(dataResource)
                }
            }
        }
    }

    class UiStatusFlow(
        private val upstream: Flow<DataResource.Status?>,
    ) : Flow<UIStatus?> {
        override suspend fun collect(collector: FlowCollector<UIStatus?>) {
            upstream.collect { status ->
                collector.emit(status?.toUiStatus())
            }
        }
    }

    class ValidResultFilter(
        private val upstream: Flow<DataResource>,
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            upstream.collect { dataResource ->
                if (DataResource.isValid(dataResource)) {
                    collector.emit(dataResource)
                }
            }
        }
    }

    class NonNullStatusFlow(
        private val upstream: Flow<DataResource>,
    ) : Flow<DataResource.Status> {
        override suspend fun collect(collector: FlowCollector<DataResource.Status>) {
            upstream.collect { dataResource ->
                dataResource.status?.let { collector.emit(it) }
            }
        }
    }

    class ResultGateFilter(
        private val upstream: Flow<DataResource>,
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            upstream.collect { dataResource ->
                if (DataResource.isValid(dataResource)) {
                    collector.emit(dataResource)
                }
            }
        }
    }

    class SettlementInfoFlow(
        private val upstream: Flow<DataResource>,
    ) : Flow<User> {
        override suspend fun collect(collector: FlowCollector<User>) {
            upstream.collect { resource ->
                val payload = resource.data as PaymentIntent?
                val sitterInfo = payload?.sybebex?.babysitter
                // Emits only when both sybebex and babysitter are present; otherwise the
                // resource is dropped without a signal.
                sitterInfo?.let { collector.emit(it) }
            }
        }
    }

    class ResultGuardFilter(
        private val upstream: Flow<DataResource>,
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            upstream.collect { dataResource ->
                if (DataResource.isValid(dataResource)) {
                    collector.emit(dataResource)
                }
            }
        }
    }
}
