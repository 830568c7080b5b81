package com.braredor.feature.payment.subscription.post

import com.braredor.BraredorApp
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.feature.payment.subscription.post.page.settle.button.SettleButton
import com.braredor.kmm.ui.UIStatus
import app.errors.ErrorType
import app.errors.RepositoryError
import app.fetch.DataResource
import app.state.toUiStatus
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import logging.Logger

class SubscriptionPostProxy {
    private val isErrorPresent: (RepositoryError?) -> Boolean = { it != null }
    private val isPostErrorPresent: (RepositoryError?) -> Boolean = { it != null }
    private val isResultErrorPresent: (RepositoryError?) -> Boolean = { it != null }
    /**
     * A null status counts as not successful.
     */
    private val isStatusSuccess: (DataResource.Status?) -> Boolean = { it == DataResource.Status.SUCCESS }

    class PaymentResultFlow(private val flow: Flow<DataResource>) : Flow<DataResource.Status> by flow.map({ it.status })
    /**
     * A null status passes through as null instead of being converted.
     */
    class SettleStatusFlow(private val flow: Flow<DataResource.Status?>) : Flow<UIStatus?> by flow.map({ it?.toUiStatus() })
    class ResultMappingFlow(private val flow: Flow<RepositoryError?>) : Flow<ErrorType?> by flow.map({ it?.type })
    /**
     * Each upstream status, even a repeat of the previous one, yields a fresh random UUID string.
     */
    class UuidGeneratingFlow(private val flow: Flow<UIStatus?>, private val proxy: SubscriptionPostProxy)
        : Flow<String> by flow.map({ status ->
            UUID.randomUUID().toString().also {
                Logger.log.i("SubscriptionPostProxy ${proxy.hashCode()} postPaymentIntentStatus : $status, newUUID: $it")
            }
        })
    class SettleResultFlow(private val flow: Flow<DataResource.Status?>) : Flow<UIStatus?> by flow.map({ it?.toUiStatus() })
    class ConfirmStatusFlow(private val flow: Flow<DataResource.Status?>) : Flow<UIStatus?> by flow.map({ it?.toUiStatus() })

    class PaymentIntentCollector(private val proxy: SubscriptionPostProxy) :
        FlowCollector<RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams> {
        suspend fun handleIntent(params: RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams) {
            // The skip check runs before the registration check, so a skipping proxy never reads
            // the application.
            if (proxy.shouldSkipPosting()) return
            // Throws ClassCastException if the application is not a BraredorApp.
            val app = proxy.application as BraredorApp
            val id = app.errorCode
            // Only the proxy registered on the application posts the intent
            if (id != proxy.hashCode()) return
            Logger.log.i("SubscriptionPostProxy ${proxy.hashCode()} postPaymentIntentSubscription $params || ${params.idempotencyKey}")
            proxy.paymentIntentRepository.postPaymentIntentSubscription(params)
        }

        override suspend fun emit(value: RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams) {
            handleIntent(value)
        }
    }

    /**
     * Debounce keeps only the latest params once 180 ms pass with no newer value, so a burst of
     * emissions posts at most once.
     */
    private suspend fun subscribeWithDebounce(output: SettleButton.Output) = output.paymentIntents
        .debounce(180L)
        .collect(PaymentIntentCollector(this))
}
