package app.network

import app.model.Charge
import app.model.PaymentIntent

/** The payment jobs' requests: a babysitting paid in cash, and a payment intent cancelled. */
interface PaymentActionService {
    suspend fun postCash(params: Map<String, Any?>): Charge

    suspend fun cancelPaymentIntent(paymentIntentId: Int, params: Map<String, Any?>): PaymentIntent
}
