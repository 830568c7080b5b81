package payment

import androidx.fragment.app.FragmentActivity
import app.model.CreditCard
import app.model.PaymentIntent
import app.payment.PaymentPostSettleProxyState

/**
 * The card payment client of the payment screens (StripePaymentManager): confirms a payment
 * intent with a card's payment method and checks the card fields.
 */
interface PaymentClient {
    /**
     * A payment that is not new skips the pending-payment guard.
     */
    fun startPayment(host: FragmentActivity, pay: PayData, isTest: Boolean)

    fun getLabels(): Labels

    fun isValidCvc2(number: String, cvc: String): Boolean

    fun isValidCardNumber(number: String?): Boolean

    fun isValidExpiry(month: Int, year: Int): Boolean

    /**
     * What confirms one payment intent: its id, the card's payment method, the intent's client
     * secret and the deeplink the payment page returns to.
     */
    data class PayData(
        val paymentIntentId: Int,
        val paymentMethodId: String,
        val paySecret: String,
        val returnUrl: String,
    )

    /**
     * The card form's texts, in the order the client gives them.
     */
    class Labels(vararg val texts: String)

    /** What confirms the settle screen's payment intent with the card its proxy state holds. */
    object SettleRecordFactory {
        fun create(state: PaymentPostSettleProxyState, returnUrl: String): PayData = PayData(
            state.paymentIntentId ?: 0,
            state.creditCardStripeId.orEmpty(),
            state.paymentIntentClientSecret.orEmpty(),
            returnUrl
        )
    }

    companion object {
        /**
         * What confirms the intent with the card; none while the card has no payment method or
         * the intent no client secret.
         */
        fun settle(paymentIntent: PaymentIntent, creditCard: CreditCard?, returnUrl: String): PayData? {
            val paymentMethodId = creditCard?.paymentMethodId ?: return null
            val paySecret = paymentIntent.clientSecret ?: return null
            return PayData(paymentIntent.id, paymentMethodId, paySecret, returnUrl)
        }
    }
}
