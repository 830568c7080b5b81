// Stand-in for Stripe's servers (a billing service that can't be had here): the PaymentIntent
// confirmation that StripePaymentManager sends. It answers unpaid (a card decline) unless a test's
// own call to acceptPayments(true) lets confirmations go through.
package stubs.stripe

import android.app.Activity
import com.stripe.android.core.exception.APIException
import com.stripe.android.model.ConfirmPaymentIntentParams

object StripeConfirmation {

    @Volatile
    private var accepts = false

    /** For tests only: whether confirmations go through. */
    fun acceptPayments(accept: Boolean) {
        accepts = accept
    }

    /** Throws Stripe's APIException with the decline message unless a test accepted payments. */
    fun confirmPayment(activity: Activity, params: ConfirmPaymentIntentParams) {
        if (!accepts) throw APIException(null, null, 402, "Your card was declined.", null)
    }
}
