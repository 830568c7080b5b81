/*
 * Watches the payment-intent repository's config and state streams and, each time one of them
 * resolves to a successful payment intent, asks the application repository to refetch the bound
 * application with the partial expand config. handleAction builds a chain in which the merged
 * streams pass through ActionMappedFlow, which reads each resource's data as a payment intent and
 * emits its resolved status, and then through ActionFlow, which keeps only the success status. The
 * chain is collected in the view model's scope, so it runs until that scope is cancelled. Each
 * call to handleAction starts one more such collection.
 */
package com.braredor.kmm.feature.details.application

import app.account.PaymentIntentType
import app.account.resolveStatus
import app.fetch.DataResource
import app.model.PaymentIntent
import app.payment.repository.PaymentIntentRepository2
import app.repository2.ApplicationRepository
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.util.adaptSixth
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import viewmodel.ScopedViewModel

abstract class DetailsActionHandler : ScopedViewModel() {

    abstract val repository: ApplicationRepository
    abstract val configSource: PaymentIntentRepository2
    interface IdInput {
        val applicationId: Int
        /**
         * id defaults to applicationId, but implementers may override it, and handleAction reads
         * id rather than applicationId.
         */
        val id: Int get() = applicationId
    }

    // The form the application details screen calls.
    fun bind(input: IdInput) = handleAction(input)
    fun handleAction(input: IdInput) {
        val merged = merge(
            configSource.observeConfig(),
            configSource.observeStates()
        ).adaptSixth()

        val mapped = ActionMappedFlow(merged)
        val filtered = ActionFlow(mapped)
        // Refreshes the application details whenever a payment intent succeeds.
        filtered
            .onEach {
                // Each success status that reaches this point triggers one updateParam call for
                // input.id, so two successes in a row give two refreshes.
                repository.updateParam(
                    ApplicationRepositoryConfig.GetParam(
                        applicationId = input.id,
                        expand = ApplicationRepositoryConfig.partialConfig
                    )
                )
            }
            .flowOn(Dispatchers.asDispatcher())
            .launchIn(scope)
    }

    private class ActionMappedFlow(
        private val flow: Flow<DataResource>
    ) : Flow<PaymentIntentType> {
        override suspend fun collect(collector: FlowCollector<PaymentIntentType>) {
            flow.collect(ActionMapCollector(collector))
        }

        private class ActionMapCollector(
            private val collector: FlowCollector<PaymentIntentType>
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                // A null data, or a status that resolves to null, emits nothing; data holding
                // anything other than a PaymentIntent makes this cast throw a ClassCastException
                // inside the collection.
                val intent = value.data as PaymentIntent?
                val status = intent?.resolveStatus()

                status?.let { collector.emit(it) }
            }
        }
    }

    private class ActionFlow(
        private val flow: Flow<PaymentIntentType>
    ) : Flow<PaymentIntentType> {
        override suspend fun collect(collector: FlowCollector<PaymentIntentType>) {
            flow.collect(ActionFilterCollector(collector))
        }
        private class ActionFilterCollector(
            private val collector: FlowCollector<PaymentIntentType>
        ) : FlowCollector<PaymentIntentType> {
            override suspend fun emit(value: PaymentIntentType) {
                // The when is used as a value, so it must cover every PaymentIntentType; adding a
                // new type stops compilation until it is listed here.
                val isSuccess = when (value) {
                    PaymentIntentType.PaymentIntentSuccess -> true
                    PaymentIntentType.PaymentIntentPay -> false
                    PaymentIntentType.PaymentIntentFail -> false
                }
                if (isSuccess) {
                    collector.emit(value)
                }
            }
        }
    }
}
