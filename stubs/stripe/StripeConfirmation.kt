// Stand-in for Stripe's servers (a billing service that can't be had here): the PaymentIntent
// confirmation that StripePaymentManager sends. It answers unpaid (a card decline) unless a test's
// own call to acceptPayments(true) lets confirmations go through; an accepted one is answered as
// Stripe's SDK does, through its relay activity's result to the confirming activity.
package stubs.stripe

import android.app.Activity
import android.content.Intent
import com.stripe.android.core.exception.APIException
import com.stripe.android.model.ConfirmPaymentIntentParams

object StripeConfirmation {

    /** The request code under which Stripe's SDK answers a payment confirmation (Stripe.PAYMENT_REQUEST_CODE). */
    const val PAYMENT_REQUEST_CODE = 50000

    @Volatile
    private var accepts = false

    /** For tests only: whether confirmations go through. */
    fun acceptPayments(accept: Boolean) {
        accepts = accept
    }

    /** Throws Stripe's APIException with the decline message unless a test accepted payments; else starts the relay that answers. */
    fun confirmPayment(activity: Activity, params: ConfirmPaymentIntentParams) {
        if (!accepts) throw APIException(null, null, 402, "Your card was declined.", null)
        activity.startActivityForResult(Intent().setClassName(activity, "com.stripe.android.view.PaymentRelayActivity"), PAYMENT_REQUEST_CODE)
    }
}
