/*
 * Turns payment screen state into request params for the payment intent endpoints, returning null
 * whenever no request should go out. Each method first drops intents whose status is exactly
 * "succeeded", then checks the fields its params require. InputUI carries the entered amount,
 * discount code, card and pay days that the sybebex put needs.
 */
package app.payment.repository

import app.model.PaymentIntent
import app.payment.PaymentPostSettleProxyState
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentFreeParams
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PutPaymentIntentSybebexParams

class PaymentInputMapper {

    data class InputUI(
        val amount: Int?,
        val discountCode: String?,
        val creditCardId: Int?,
        val payDayIds: List<Int>?
    )

    fun toPostFreeParams(proxyState: PaymentPostSettleProxyState): PostPaymentIntentFreeParams? {

        /**
         * The status is compared as an exact string, so any other value, null included, lets the
         * request through.
         */
        if (proxyState.paymentIntentStatus == "succeeded") return null

        val paymentIntentId = proxyState.paymentIntentId ?: return null
        return PostPaymentIntentFreeParams(
            paymentIntentId = paymentIntentId
        )
    }

    fun toPostSubscriptionParams(
        paymentIntent: PaymentIntent?,
        planStripeId: String?,
        discountCode: String?,
        idempotencyKey: String?
    ): PostPaymentIntentSubscriptionParams? {
        // A null paymentIntent has a null status, which is not "succeeded", so params are still
        // built from the three arguments as given, nulls included.
        if (paymentIntent?.status == "succeeded") return null

        return PostPaymentIntentSubscriptionParams(
            planStripeId = planStripeId,
            discountCode = discountCode,
            idempotencyKey = idempotencyKey
        )
    }

    fun toPutSybebexParams(
        proxyState: PaymentPostSettleProxyState,
        inputUi: InputUI?
    ): PutPaymentIntentSybebexParams? {
        // An already succeeded intent, or a missing intent or sybebex id, yields no request.
        if (proxyState.paymentIntentStatus == "succeeded") return null

        val paymentIntentId = proxyState.paymentIntentId ?: return null
        val sybebexId = proxyState.sybebexId ?: return null
        // amount is required: a null inputUi or a null amount makes the elvis return end the call
        // with null. After that, inputUi is known to be non-null, while discountCode, creditCardId
        // and payDayIds may stay null.
        return PutPaymentIntentSybebexParams(
            paymentIntentId = paymentIntentId,
            sybebexId = sybebexId,
            amount = inputUi?.amount ?: return null,
            discountCode = inputUi.discountCode,
            creditCardId = inputUi.creditCardId,
            payDayIds = inputUi.payDayIds
        )
    }
}
