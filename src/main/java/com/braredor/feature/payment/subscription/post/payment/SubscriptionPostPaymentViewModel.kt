/*
 * Turns the inputs of a payment dialog into a PaymentState that exposes two flows: settle
 * requests, and the user id once an intent has succeeded. The payment intent flow is shared
 * eagerly with a replay of one, so both branches read the same latest intent. A settle request is
 * built only after the address status equals SUCCESS, and only for intents whose status is not
 * "succeeded". The user id branch reacts only to a succeeded intent and ends after the first id.
 */
package com.braredor.feature.payment.subscription.post.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.withLatestFrom
import com.braredor.model.viewmodel.address.list.AddressListFlows
import app.intent.Deeplink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import logging.Logger
import app.model.PaymentIntent
import payment.PaymentClient
import paymentdialog.Inputs
import paymentdialog.PaymentState

class SubscriptionPostPaymentViewModel : ViewModel() {

    /**
     * Builds the settle deeplink URI from the intent's client secret and id, with the last two
     * arguments passed as null.
     */
    fun buildPaymentRequest(
        paymentIntent: PaymentIntent,
    ): String = Deeplink.SubscriptionSettleDeeplink(
        paymentIntent.clientSecret,
        paymentIntent.id,
        null,
        null,
    ).uri

    fun createPaymentState(
        input: Inputs,
        scope: CoroutineScope = viewModelScope,
    ): PaymentState {
        // The leading null gives combine a first value before any real intent arrives. Eagerly
        // starts collection at once in scope, so later collectors still get the last intent.
        val paymentIntentFlow = input.paymentIntent
            .onStart { emit(null) }
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 1)
        val creditCardFlow = input.creditCard.onStart { emit(null) }
        val addressStatusFlow = with(AddressListFlows) {
            input.addressesStatus
                .onStart { emit(null) }
                .filterStatus { it == UIStatus.SUCCESS }
        }
        val userFlow = input.userFlow.onStart { emit(null) }

        // Only react to a payment intent once the addresses were posted successfully
        val readyPaymentIntentFlow = combine(
            paymentIntentFlow.onEach {
                Logger.log("SubscriptionPostPaymentViewModel -> Payment PI -> ${it?.id}")
            },
            addressStatusFlow.onEach {
                Logger.log("SubscriptionPostPaymentViewModel -> Payment POST /pi -> $it")
            },
        ) { paymentIntent, addressesStatus ->
            if (addressesStatus != UIStatus.SUCCESS) {
                null
            } else {
                paymentIntent
            }
        }.onEach {
            Logger.log("SubscriptionPostPaymentViewModel -> Payment Info start react")
        }.distinctUntilChanged().filterNotNull()

        // A null settle result is dropped. debounce(300) emits a request only if no newer one
        // follows within 300 ms.
        val paymentRequestFlow = NotSucceededFilterFlow(readyPaymentIntentFlow).withLatestFrom(
            creditCardFlow,
        ) { stateBookingNotNull, creditCard ->
            PaymentClient.settle(
                stateBookingNotNull,
                creditCard,
                buildPaymentRequest(stateBookingNotNull),
            )
        }.filterNotNull().onEach {
            Logger.log("SubscriptionPostPaymentViewModel -> Payment Asked for pi:${it.paymentIntentId}")
        }.debounce(300)

        // Reads the unfiltered shared intent flow, so it does not wait for the address status.
        // take(1) completes after the first non-null user id.
        val userIdFlow = SucceededFilterFlow(paymentIntentFlow)
            .withLatestFrom(userFlow) { _, user ->
                user?.id
            }.filterNotNull().take(1)

        // Only the shared intent flow is already running. The two returned flows start work on
        // Dispatchers.asDispatcher() once the caller collects them.
        return object : PaymentState {
            override val paymentStateFlow = paymentRequestFlow.flowOn(Dispatchers.asDispatcher())

            override val userIdNull = userIdFlow.flowOn(Dispatchers.asDispatcher())
        }
    }

    /**
     * Forwards an intent only if its status string is not exactly "succeeded".
     */
    class NotSucceededFilterFlow(
        private val source: Flow<PaymentIntent>,
    ) : Flow<PaymentIntent> {
        override suspend fun collect(collector: FlowCollector<PaymentIntent>) {
            source.collect(NotSucceededCollector(collector))
        }

        class NotSucceededCollector(
            private val collector: FlowCollector<PaymentIntent>,
        ) : FlowCollector<PaymentIntent> {
            override suspend fun emit(value: PaymentIntent) {
                if (value.status != "succeeded") {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Forwards only intents whose status is exactly "succeeded". A null value is dropped because
     * null?.status is null.
     */
    class SucceededFilterFlow(
        private val source: Flow<PaymentIntent?>,
    ) : Flow<PaymentIntent?> {
        override suspend fun collect(collector: FlowCollector<PaymentIntent?>) {
            source.collect(SucceededCollector(collector))
        }

        class SucceededCollector(
            private val collector: FlowCollector<PaymentIntent?>,
        ) : FlowCollector<PaymentIntent?> {
            override suspend fun emit(value: PaymentIntent?) {
                if (value?.status == "succeeded") {
                    collector.emit(value)
                }
            }
        }
    }
}
