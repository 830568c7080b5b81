/*
 * Combines three payment intent result streams from the repository into one hot stream of UI
 * states. Created and confirmed results pass straight through. Fetched results pass only when
 * their intent carries a sybebex id. Each result becomes a DataStore2 with its data, request and
 * error type copied and its status translated. Consecutive duplicates are dropped, and an
 * InitRequest state goes first. The pipeline starts collecting when the use case is built.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import app.model.PaymentIntent
import app.payment.repository.PaymentIntentRepository2
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import app.fetch.DataResource.Companion.toUiStatus

class PaymentIntentActionUseCase(
    private val paymentIntentRepository: PaymentIntentRepository2
) {

    /**
     * Must stay declared above state, because state's initializer hands it to shareIn during
     * construction. The SupervisorJob keeps one failing child from cancelling the whole scope.
     */
    private val scope =
        CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    /**
     * merge interleaves the three sources in arrival order, with no ordering guarantee between
     * them. Eagerly starts collecting upstream with no subscribers. A replay of 0 means a
     * collector receives only values emitted after it subscribes.
     */
    val state: Flow<DataStore2<*>> = merge(
        paymentIntentRepository.createFlow(),
        paymentIntentRepository.confirmFlow(),
        PaymentIntentCollector(paymentIntentRepository.fetchFlow())
    ).run { UiStateCollector(this) }
        .distinctUntilChanged()
        .onStart { emit(DataStore2.create(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 0)

    private class PaymentIntentCollector(
        private val source: Flow<DataResource>
    ) : Flow<DataResource> {

        override suspend fun collect(collector: FlowCollector<DataResource>) {
            source.collect(
                PaymentIntentFilter(
                    collector
                )
            )
        }

        // Forwards only resources whose payment intent is linked to a sybebex.
        private class PaymentIntentFilter(
            private val collector: FlowCollector<DataResource>
        ) : FlowCollector<DataResource> {

            override suspend fun emit(value: DataResource) {
                // The nullable cast lets null data through, and the check below then drops it.
                // Non-null data of any other type throws ClassCastException here.
                val paymentIntent = value.data as PaymentIntent?
                if (paymentIntent?.sybebexId != null) {
                    collector.emit(value)
                }
            }
        }
    }

    private class UiStateCollector(
        private val source: Flow<DataResource>
    ) : Flow<DataStore2<*>> {

        override suspend fun collect(collector: FlowCollector<DataStore2<*>>) {
            source.collect(
                UiStateMapper(collector)
            )
        }

        private class UiStateMapper(
            private val collector: FlowCollector<DataStore2<*>>
        ) : FlowCollector<DataResource> {

            /**
             * Only error?.type is carried over, and a null error gives a null error field.
             */
            override suspend fun emit(value: DataResource) {
                collector.emit(
                    DataStore2(
                        data = value.data,
                        status = value.status.toUiStatus(),
                        error = value.error?.type,
                        request = value.request
                    )
                )
            }
        }
    }
}

/** The payment intent results this use case reads: the booking's intent created, confirmed (put), fetched. */
private fun PaymentIntentRepository2.createFlow(): Flow<DataResource> = sybebexFlow

private fun PaymentIntentRepository2.confirmFlow(): Flow<DataResource> = putSybebexFlow

private fun PaymentIntentRepository2.fetchFlow(): Flow<DataResource> = intentFlow
