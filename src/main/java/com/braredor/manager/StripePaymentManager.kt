/*
 * Confirms Stripe PaymentIntents and validates card form input. startPayment hands the params to
 * Stripe and reports progress through loadingState and errorState. A payment refused at once is
 * mapped to a localized message. Later results arrive from the repository's intent flow, which the
 * init block subscribes to. Only SUCCESS and ERROR results pass the flow's filter. Each of them
 * clears the pending payment id so that the next new payment may start. The validation helpers
 * check number, expiry and cvc one after another.
 */
package com.braredor.manager

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.braredor.feature.payment.subscription.post.SubscriptionException
import com.braredor.kmm.client.remote.RemoteConfigClient
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.util.asDispatcher
import com.braredor.ui.util.postOnMainLooper
import com.braredor.util.emitEvent
import com.stripe.android.CardUtils
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.core.exception.APIException
import com.stripe.android.model.CardBrand
import com.stripe.android.model.ConfirmPaymentIntentParams
import java.util.Calendar
import resources.StringIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import payment.PaymentClient
import stubs.stripe.StripeConfirmation
import app.payment.repository.PaymentIntentRepository2
import app.fetch.DataResource

class StripePaymentManager(
    private val context: Context,
    private val clientConfig: RemoteConfigClient,
    paymentIntentRepository: PaymentIntentRepository2,
) : PaymentClient {
    /**
     * The SupervisorJob keeps a failure in one launched coroutine from cancelling the scope that
     * collects the intent flow.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    /**
     * PaymentConfiguration.init must run before getInstance reads the publishable key. The lazy
     * wrapper delays both until stripe is first read.
     */
    private val stripeLazy = lazy {
        PaymentConfiguration.init(context, clientConfig.stripePublicKey)
        Stripe(context, PaymentConfiguration.getInstance(context).publishableKey)
    }

    val stripe get() = stripeLazy.value

    sealed class PaymentAction {
        object ProcessingAction : PaymentAction()
        class ErrorAction(val error: String) : PaymentAction()
    }

    val loadingState = MutableLiveData<PaymentAction>()
    val errorState = MutableLiveData<DataResource.Status?>()
    private val resultState = MutableLiveData<Any?>()


    /**
     * Non-null while a new payment waits for a success or error from the repository (or until
     * Stripe refuses it at once). While it is set, further new payments are ignored.
     */
    private var pendingPaymentId: Int? = null

    /**
     * Collection starts at construction and lasts for the scope's lifetime. When a result arrives
     * while a payment is pending, it logs a SubscriptionException, then clears the pending id and
     * errorState.
     */
    init {
        paymentIntentRepository.intentFlow
            .filter()
            .onEach {
                if (pendingPaymentId != null) {
                    Logger.log.error(SubscriptionException(""))
                }
            }.onEach {
                clearPendingError()
            }.launchIn(scope)
    }

    private fun clearPendingError() {
        pendingPaymentId = null
        errorState.postValue(null)
    }

    private fun postAction(action: PaymentAction) {
        // The emitEvent call is made on the main looper, whatever thread startPayment or the flow
        // runs on.
        postOnMainLooper {
            loadingState.emitEvent(action)
        }
    }

    override fun startPayment(
        activity: FragmentActivity,
        data: PaymentClient.PayData,
        isNewPayment: Boolean
    ) {
        // Only new payments go through the pending guard. A call with isNewPayment false proceeds
        // even while another payment is pending, and it leaves pendingPaymentId unchanged.
        if (isNewPayment) {
            Logger.log.info("CLIENT Stripe -> Starting payment $data")
            if (pendingPaymentId != null) {
                return
            }
            pendingPaymentId = data.paymentIntentId
        }
        // Create params for the confirmPayment() function
        val params = ConfirmPaymentIntentParams.createWithPaymentMethodId(
            paymentMethodId = data.paymentMethodId,
            clientSecret = data.paySecret,
        ).apply {
            returnUrl = data.returnUrl
        }


        // Confirm the PaymentIntent
        try {
            // LOADING and ProcessingAction are posted only if confirmPayment returns without
            // throwing. The final status then comes through the intent flow.
            StripeConfirmation.confirmPayment(activity, params)
            errorState.postValue(DataResource.Status.LOADING)
            postAction(PaymentAction.ProcessingAction)
        } catch (e: APIException) {
            // Stripe's English message is matched by substring, in order. The first match picks
            // the text. An unmatched or null message is logged and gets the general text.
            var errorMessage = e.message ?: ""
            val error = when {
                errorMessage.contains("Your card has insufficient funds.") -> {
                    context.getString(StringIds.A5)
                }

                errorMessage.contains("Your card was declined.") -> {
                    context.getString(StringIds.z5)
                }
                errorMessage.contains("Your card has expired.") -> {
                    context.getString(StringIds.y5)
                }
                else -> {
                    Logger.log.error(e)
                    context.getString(StringIds.B5)
                }
            }
            // Refused at once: no result will come for it, so the next payment may start.
            pendingPaymentId = null
            postAction(PaymentAction.ErrorAction(error))
            // The decline is the payment's status too: the page's state follows it, and the pay
            // button that the tap made busy is free again.
            errorState.postValue(DataResource.Status.ERROR)
        }
    }

    /**
     * The seven strings are passed by position, so their order must follow the Labels constructor.
     */
    override fun getLabels(): PaymentClient.Labels {
        return PaymentClient.Labels(
            context.getString(StringIds.Q3),
            context.getString(StringIds.R3),
            context.getString(StringIds.S3),
            context.getString(StringIds.O3),
            context.getString(StringIds.P3),
            context.getString(StringIds.M3),
            context.getString(StringIds.N3),
        )
    }

    /** What is wrong with the card form's params, or null when number, expiry and cvc are valid. */
    fun getDescription(card: CardConfig.ConfigValue?): String? = when {
        // Checks run in order and return the first problem found. A null card counts as having
        // none.
        card == null -> null
        !isValidCardNumber(card.number) -> context.getString(StringIds.cardNumberIncorrect)
        // Unparseable month or year becomes 0. Month 0 is outside 1..12, so isValidExpiry rejects
        // it and the result is the expiry message.
        !isValidExpiry(card.expMonth.toIntOrNull() ?: 0, card.expYear.toIntOrNull() ?: 0) ->
            context.getString(StringIds.cardExpired)
        // The cvc rule depends on the brand detected from the number, which is why the number is
        // checked first.
        !isValidCvc2(card.number, card.cvc) -> context.getString(StringIds.cardCvcIncorrect)
        else -> null
    }

    override fun isValidCvc2(number: String, cvc: String): Boolean {
        // The accepted cvc length comes from the brand that the number's prefix identifies.
        return CardBrand.fromCardNumber(number).isValidCvc(cvc)
    }

    override fun isValidCardNumber(number: String?): Boolean {
        // Surrounding whitespace and inner spaces are removed, so a number typed in spaced groups
        // is checked as one run of digits.
        return CardUtils.isValidLuhnNumber(number?.trim()?.replace(" ", ""))
    }

    override fun isValidExpiry(month: Int, year: Int): Boolean {
        val calendar = Calendar.getInstance()
        // The year is read as two digits after 2000. For example, 31 becomes 2031 and is then
        // compared with the calendar's full year.
        val fullYear = 2000 + year
        if (month !in 1..12) {
            return false
        }
        // Rejects inputs that land outside four-digit years, such as a year of -2001 or 8000.
        if (fullYear < 0 || fullYear >= 10000) {
            return false
        }
        if (fullYear > calendar.get(Calendar.YEAR)) {
            return true
        }
        if (fullYear < calendar.get(Calendar.YEAR)) {
            return false
        }
        // Calendar.MONTH counts from 0, hence the +1. A card expiring in the current month of the
        // current year is still valid.
        return month >= calendar.get(Calendar.MONTH) + 1
    }


    class FilteringFlow(private val flow: Flow<DataResource>) : Flow<DataResource> {

        class FilteringCollector(private val collector: FlowCollector<DataResource>) :
            FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                // Any other status, such as LOADING, is dropped, so collectors downstream see only
                // final results.
                if (value.status == DataResource.Status.SUCCESS || value.status == DataResource.Status.ERROR) {
                    collector.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(FilteringCollector(collector))
        }
    }

    /**
     * A private extension, so this filter() applies only inside the class. The init block's call
     * resolves to it rather than to a library operator.
     */
    private fun Flow<DataResource>.filter() =
        FilteringFlow(this)
}
