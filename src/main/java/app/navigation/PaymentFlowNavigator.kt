/*
 * Sends each share callback to a different PaymentNavigator screen. Only the result callback
 * carries data: it passes the currency, the IBAN and the optional first name unchanged to the
 * subscription activity.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.PaymentNavigator

class PaymentFlowNavigator(
    private val paymentRouter: PaymentNavigator,
) : ShareListener {

    override fun onShareStart(activity: FragmentActivity) {
        paymentRouter.startCardListActivity(activity)
    }

    override fun onShareEnd(activity: FragmentActivity) {
        paymentRouter.startNotificationActivity(activity)
    }

    override fun onShareResult(activity: FragmentActivity, currency: String, iban: String, firstName: String?) {
        paymentRouter.startSubscriptionActivity(activity, currency, iban, firstName)
    }
}
