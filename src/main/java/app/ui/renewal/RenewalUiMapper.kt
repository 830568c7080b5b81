/*
 * Turns a subscription, payment intent, card and two request statuses into the renewal button's
 * display state. The statuses decide whether the button is enabled, what its label says and
 * whether the progress bar or the tick is visible. The intent and card decide the payment data,
 * which is null when either one lacks a needed field.
 */
package app.ui.renewal

import android.content.Context
import android.view.View
import app.account.baseCount
import app.fetch.DataResource
import app.intent.Deeplink
import app.model.CreditCard
import app.model.PaymentIntent
import app.model.Subscription
import payment.PaymentClient
import app.resources.StringIds
import app.util.extensions.isPastDueAction
import com.braredor.ui.subscription.renewal.RenewalUiState.ButtonDataUI

object RenewalUiMapper {
    fun buildUiState(
        context: Context,
        subscription: Subscription?,
        paymentIntent: PaymentIntent?,
        creditCard: CreditCard?,
        renewalStatus: DataResource.Status?,
        invoiceStatus: DataResource.Status?
    ): ButtonDataUI {
        // For example, a null renewal status with invoice SUCCESS gives true, and so does renewal
        // JOB_SCHEDULER. Renewal LOADING or SUCCESS, or invoice LOADING, gives false.
        val isButtonEnabled =
            renewalStatus != DataResource.Status.LOADING &&
                    renewalStatus != DataResource.Status.SUCCESS &&
                    invoiceStatus != DataResource.Status.LOADING

        // LOADING, SUCCESS and JOB_SCHEDULER blank the label; any other status, null included,
        // shows a renew label.
        val buttonText = if (renewalStatus != DataResource.Status.LOADING &&
            renewalStatus != DataResource.Status.SUCCESS &&
            renewalStatus != DataResource.Status.JOB_SCHEDULER
        ) {
            if (subscription != null && subscription.isPastDueAction())
                context.getString(StringIds.renewPastDueLabel)
            else
                context.getString(StringIds.renewLabel)
        } else {
            ""
        }

        val progressVisibility =
            if (renewalStatus == DataResource.Status.LOADING) View.VISIBLE else View.INVISIBLE

        // JOB_SCHEDULER shows the tick as SUCCESS does, but it leaves the button enabled.
        val tickVisibility =
            if (renewalStatus == DataResource.Status.SUCCESS || renewalStatus == DataResource.Status.JOB_SCHEDULER) View.VISIBLE else View.INVISIBLE

        val payMethod = creditCard?.paymentMethodId
        val clientSecret = paymentIntent?.clientSecret
        val paymentIntentId = paymentIntent?.id
        val cardId = creditCard?.paymentMethodId
        val returnUrl = Deeplink.RenewalSettleDeeplink(
            clientSecret = clientSecret,
            paymentIntentId = paymentIntentId,
            amount = paymentIntent?.baseCount(),
            discountId = null,
        )

        // clientSecret is only non-null when paymentIntent is non-null
        val payData = if (payMethod != null && cardId != null && clientSecret != null) {
            // payMethod and cardId read the same field, so this branch runs exactly when the card
            // has a payment method id and the intent has a client secret.
            PaymentClient.PayData(
                paymentIntentId = paymentIntent!!.id,
                paymentMethodId = cardId,
                paySecret = clientSecret,
                returnUrl = returnUrl.uri,
            )
        } else {
            null
        }

        return ButtonDataUI(buttonText, progressVisibility, tickVisibility, isButtonEnabled, payData)
    }
}
