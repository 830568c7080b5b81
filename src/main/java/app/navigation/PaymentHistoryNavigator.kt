/*
 * On each onStop callback, starts the sign-in activity through the PaymentNavigator without
 * checking any condition.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.PaymentNavigator

class PaymentHistoryNavigator(
    private val paymentRouter: PaymentNavigator,
) : StopListener {

    override fun onStop(activity: FragmentActivity) {
        paymentRouter.startSignInActivity(activity)
    }
}
